/*
 * Mutable bag of drawing and animation parameters for a color ring, with fixed four-slot color and
 * position arrays and preset defaults such as scale 1, pivot 0.5, radius 20 and duration 1000.
 */
package com.privetra.core;

import android.graphics.RectF;

public final class ColorRingState {
   public final float[] colors = new float[4];
   public int colorCount = 0;
   public final int[] colorPositions = new int[4];
   public int rotation = -1;
   public int ringColor = 1291845631;
   public int fillColor = 0;
   public int glowRadius = 0;
   public int glowAlpha = 0;
   public float scaleX = 1.0F;
   public float scaleY = 1.0F;
   public float skew = 0.0F;
   public float pivot = 0.5F;
   public float radius = 20.0F;
   public long startTime;
   public boolean animating = true;
   public boolean visible = true;
   public boolean enabled = true;
   public int index = -1;
   public int repeatCount = 1;
   public long duration = 1000L;

   public ColorRingState() {
      new RectF();
   }
}
