/*
 * Computes a time-based progress value from a start time, an optional fade-out start and per-phase
 * durations. Callers set the public fields, and fadeOutStart stays negative until a fade-out
 * begins.
 */
package com.privetra.core;

public final class TimedInterpolator {
    public long startTime = Long.MIN_VALUE;
    public long fadeOutStart = -1;
    public long lastTime = 0;
    public float startValue;
    public float midValue;
    public float endValue;
    public int midDuration;
    public int fadeInDuration;
    public int fadeOutDuration;

    // ramps up to 0.5 after startTime; once fadeOutStart is set, ramps from (1 - midValue) to 1
    public float valueAt(long currentTime) {
        if (currentTime < startTime) {
            return 0;
        }
        long fadeOutStart = this.fadeOutStart;
        if (fadeOutStart < 0 || currentTime < fadeOutStart) {
            float t = MathUtils.clamp((float) (currentTime - startTime) / fadeInDuration, 0f, 1f);
            return t * 0.5f;
        }
        float t = MathUtils.clamp((float) (currentTime - fadeOutStart) / fadeOutDuration, 0f, 1f);
        // With midValue 0.3, halfway through the fade-out gives 0.5 * 0.3 + 0.7 = 0.85.
        return t * midValue + (1f - midValue);
    }
}
