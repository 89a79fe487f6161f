/*
 * Interpolator over evenly spaced sample values. An input strictly between 0 and 1 selects the
 * segment it falls in and passes that segment's end samples and the fractional position to
 * MathHelper.interpolate. Inputs at or past either end return exactly 0 or 1.
 */
package com.privetra.core;

import android.view.animation.Interpolator;

public abstract class PiecewiseInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public PiecewiseInterpolator(float[] tasks) {
        this.values = tasks;
        // Needs at least two values, since the step divides by one less than the count.
        this.step = 1f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        if (input >= 1) {
            return 1;
        }
        if (input <= 0) {
            return 0;
        }
        // E.g. five values give step 0.25, so input 0.6 picks segment 2 with weight (0.6 - 0.5) /
        // 0.25 = 0.4. The min keeps position + 1 inside the array.
        final int position = Math.min((int) ((values.length - 1) * input), values.length - 2);
        final float quantized = position * step;
        final float diff = input - quantized;
        final float weight = diff / step;
        return MathHelper.interpolate(values[position + 1], values[position], weight, values[position]);
    }
}
