/*
 * Holds a single shared TypeEvaluator that blends two packed ARGB Integer colors for property
 * animations. It unpacks each channel to the 0 to 1 range and raises red, green and blue to the
 * power 2.2. It then blends start and end channels through InterpolationUtil.lerp with the
 * animation fraction. Finally it converts back and repacks the channels into one int.
 */
package com.privetra.core;

import android.animation.TypeEvaluator;

// Interpolates ARGB colors in linear space (gamma 2.2)
public final class ArgbEvaluator implements TypeEvaluator {
   public static final ArgbEvaluator INSTANCE = new ArgbEvaluator();

   @Override
   public final Object evaluate(float fraction, Object startValue, Object endValue) {
      int startInt = (Integer)startValue;
      // Alpha is only scaled to 0 to 1 and gets no gamma step, unlike the color channels below.
      float startA = (float)(startInt >> 24 & 255) / 255.0F;
      int endInt = (Integer)endValue;
      float startR = (float)Math.pow((double)((float)(startInt >> 16 & 255) / 255.0F), 2.2D);
      float startG = (float)Math.pow((double)((float)(startInt >> 8 & 255) / 255.0F), 2.2D);
      float startB = (float)Math.pow((double)((float)(startInt & 255) / 255.0F), 2.2D);
      float endR = (float)Math.pow((double)((float)(endInt >> 16 & 255) / 255.0F), 2.2D);
      float endG = (float)Math.pow((double)((float)(endInt >> 8 & 255) / 255.0F), 2.2D);
      float endB = (float)Math.pow((double)((float)(endInt & 255) / 255.0F), 2.2D);
      float a = InterpolationUtil.lerp((float)(endInt >> 24 & 255) / 255.0F, startA, fraction, startA);
      float r = InterpolationUtil.lerp(endR, startR, fraction, startR);
      float g = InterpolationUtil.lerp(endG, startG, fraction, startG);
      float b = InterpolationUtil.lerp(endB, startB, fraction, startB);
      // The exponent is 1/2.2, which undoes the earlier power of 2.2 before scaling back to 0 to
      // 255.
      float outR = (float)Math.pow((double)r, 0.45454545454545453D) * 255.0F;
      float outG = (float)Math.pow((double)g, 0.45454545454545453D) * 255.0F;
      float outB = (float)Math.pow((double)b, 0.45454545454545453D) * 255.0F;
      int alpha = Math.round(a * 255.0F) << 24;
      // Each channel is rounded and shifted into place, so an alpha of 1.0 becomes 255 << 24 and
      // sits above red (<< 16), green (<< 8) and blue (low byte).
      int argb = Math.round(outR) << 16 | alpha | Math.round(outG) << 8;
      return Math.round(outB) | argb;
   }
}
