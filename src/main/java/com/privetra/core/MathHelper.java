package com.privetra.core;

public final class MathHelper {
  public static float sqrt(float x) {
    return (float) StrictMath.sqrt(x);
  }

  /** (end - start) * fraction + base: with base = start, the point at fraction between start and end. */
  public static float interpolate(float end, float start, float fraction, float base) {
    return (end - start) * fraction + base;
  }
}
