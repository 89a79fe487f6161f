/*
 * Holds the styling of one vector path: stroke and fill colours through ComplexColorCompat, stroke
 * width, stroke and fill alpha, a trim range with offset, and the stroke cap, join and miter
 * limit. State changes and statefulness are answered by both colour objects together, and the
 * getters and setters store values exactly as given, with no range checks.
 */
package com.privetra.core;

import android.graphics.Paint;

import androidx.core.content.res.ComplexColorCompat;

public final class VectorPathAttributes extends VectorItem {
   public int fillColorValue;
   public float fillAlpha;
   public Paint.Cap strokeLineCap;
   public Paint.Join strokeLineJoin;
   public float strokeMiterLimit;
   /**
    * Both colour objects stay null after the no-argument constructor, and setState, isStateful and
    * the colour accessors dereference them, so they must be assigned before those calls.
    */
   public ComplexColorCompat fillColorCompat;
   public ComplexColorCompat strokeColorCompat;
   public float strokeWidth;
   public float strokeAlpha;
   public float trimPathStart;
   public float trimPathEnd;
   public float trimPathOffset;

   /**
    * Defaults: stroke width 0, both alphas 1, trim from 0 to 1 with offset 0, BUTT cap, MITER
    * join, miter limit 4.
    */
   public VectorPathAttributes() {
      this.strokeWidth = 0.0F;
      this.strokeAlpha = 1.0F;
      this.fillColorValue = 0;
      this.fillAlpha = 1.0F;
      this.trimPathStart = 0.0F;
      this.trimPathEnd = 1.0F;
      this.trimPathOffset = 0.0F;
      this.strokeLineCap = Paint.Cap.BUTT;
      this.strokeLineJoin = Paint.Join.MITER;
      this.strokeMiterLimit = 4.0F;
   }

   /**
    * The defaults are set, then every field is overwritten from pathComponent. The colour objects
    * are shared, not copied, so setStrokeColor on the copy also changes the source's stroke
    * colour.
    */
   public VectorPathAttributes(VectorPathAttributes pathComponent) {
      super(pathComponent);
      this.strokeWidth = 0.0F;
      this.strokeAlpha = 1.0F;
      this.fillColorValue = 0;
      this.fillAlpha = 1.0F;
      this.trimPathStart = 0.0F;
      this.trimPathEnd = 1.0F;
      this.trimPathOffset = 0.0F;
      this.strokeLineCap = Paint.Cap.BUTT;
      this.strokeLineJoin = Paint.Join.MITER;
      this.strokeMiterLimit = 4.0F;
      this.strokeColorCompat = pathComponent.strokeColorCompat;
      this.strokeWidth = pathComponent.strokeWidth;
      this.strokeAlpha = pathComponent.strokeAlpha;
      this.fillColorCompat = pathComponent.fillColorCompat;
      this.fillColorValue = pathComponent.fillColorValue;
      this.fillAlpha = pathComponent.fillAlpha;
      this.trimPathStart = pathComponent.trimPathStart;
      this.trimPathEnd = pathComponent.trimPathEnd;
      this.trimPathOffset = pathComponent.trimPathOffset;
      this.strokeLineCap = pathComponent.strokeLineCap;
      this.strokeLineJoin = pathComponent.strokeLineJoin;
      this.strokeMiterLimit = pathComponent.strokeMiterLimit;
   }

   @Override
   public final boolean setState(int[] stateSet) {
      // The non-short-circuit | makes both colours receive the new state even when the fill
      // already reports a change; the result is true if either one changed.
      return this.fillColorCompat.onStateChanged(stateSet) | this.strokeColorCompat.onStateChanged(stateSet);
   }

   @Override
   public final boolean isStateful() {
      return this.fillColorCompat.isStateful() || this.strokeColorCompat.isStateful();
   }

   public float getStrokeAlpha() {
      return this.strokeAlpha;
   }

   public void setStrokeAlpha(float f) {
      this.strokeAlpha = f;
   }

   public int getStrokeColor() {
      return this.strokeColorCompat.color;
   }

   public void setStrokeColor(int newColor) {
      this.strokeColorCompat.color = newColor;
   }

   public float getStrokeWidth() {
      return this.strokeWidth;
   }

   public void setStrokeWidth(float f) {
      this.strokeWidth = f;
   }

   public float getFillAlpha() {
      return this.fillAlpha;
   }

   public void setFillAlpha(float f) {
      this.fillAlpha = f;
   }

   public int getFillColor() {
      return this.fillColorCompat.color;
   }

   public void setFillColor(int newColor) {
      this.fillColorCompat.color = newColor;
   }

   public float getTrimPathStart() {
      return this.trimPathStart;
   }

   public void setTrimPathStart(float f) {
      this.trimPathStart = f;
   }

   public float getTrimPathEnd() {
      return this.trimPathEnd;
   }

   public void setTrimPathEnd(float f) {
      this.trimPathEnd = f;
   }

   public float getTrimPathOffset() {
      return this.trimPathOffset;
   }

   public void setTrimPathOffset(float f) {
      this.trimPathOffset = f;
   }
}
