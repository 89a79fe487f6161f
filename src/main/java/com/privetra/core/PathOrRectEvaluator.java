/*
 * Animator evaluator that interpolates by the animation fraction, either between Rect bounds (kind
 * 0) or between arrays of path segments (any other kind). In path mode it keeps one cached segment
 * array that it overwrites and returns on each call. Callers must therefore copy a result they
 * want to keep.
 */
package com.privetra.core;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public final class PathOrRectEvaluator implements TypeEvaluator {
   public final int kind;
   public PathSegment[] cache;

   @Override
   public final Object evaluate(float fraction, Object startValue, Object endValue) {
      switch (kind) {
         case 0:
            Rect from = (Rect)startValue;
            Rect to = (Rect)endValue;
            // Each edge moves linearly and is truncated toward zero: left 0 to 100 at fraction
            // 0.25 gives 25.
            int newL = from.left + (int)((to.left - from.left) * fraction);
            int newT = from.top + (int)((to.top - from.top) * fraction);
            int newR = from.right + (int)((to.right - from.right) * fraction);
            int newB = from.bottom + (int)((to.bottom - from.bottom) * fraction);
            // the cache field is shared with the path mode and is reused as the result rect
            Rect reuse = (Rect)(Object)cache;
            if (reuse == null) {
               return new Rect(newL, newT, newR, newB);
            }
            reuse.set(newL, newT, newR, newB);
            return (Rect)(Object)cache;
         default:
            PathSegment[] points0 = (PathSegment[])startValue;
            PathSegment[] points1 = (PathSegment[])endValue;
            // Start and end must have the same shape, since otherwise there is no per-parameter
            // pairing to blend.
            if (!CommonUtils.isSameShape(points0, points1)) {
               throw new IllegalArgumentException("Can't interpolate between two incompatible pathData");
            } else {
               // The cache is rebuilt only when it is missing or shaped differently from the
               // start, so repeated frames reuse the same segment objects.
               if (cache == null || !CommonUtils.isSameShape(cache, points0)) {
                  cache = CommonUtils.copyPathData(points0);
               }
   
               for (int i = 0; i < points0.length; ++i) {
                  PathSegment newNode = cache[i];
                  PathSegment node0 = points0[i];
                  PathSegment node1 = points1[i];
                  newNode.command = node0.command;
                  for (int j = 0; j < node0.params.length; ++j) {
                     // Linear blend: parameter 2 to 6 at fraction 0.5 gives 4.
                     newNode.params[j] = node0.params[j] * (1.0f - fraction) + node1.params[j] * fraction;
                  }
               }
               return cache;
            }
         }
   }

   public PathOrRectEvaluator(int kind) {
      this.kind = kind;
   }
}
