package com.privetra.core;

/** Timings of one phase of the step, in milliseconds: the last value, running averages and extremes. */
public final class ProfileEntry {
  public float longAvg;
  public float shortAvg;
  public float min = Float.MAX_VALUE;
  public float max = -Float.MAX_VALUE;
  public float accum;

  public void record(float value) {
    // The long average follows slowly (1/100 per sample), the short one quickly (1/10).
    longAvg = longAvg * (1 - 0.01f) + value * 0.01f;
    shortAvg = shortAvg * (1 - 0.1f) + value * 0.1f;
    accum += value;
    min = Math.min(min, value);
    max = Math.max(max, value);
  }

  @Override
  public String toString() {
    return String.format("%.2f (%.2f) [%.2f,%.2f]", shortAvg, longAvg, min, max);
  }
}
