/*
 * Quintic ease-out curve 1 + (f - 1)^5; for example, f = 0.5 gives 0.96875.
 */
package com.privetra.core;

import android.view.animation.Interpolator;

public final class QuinticEaseOutInterpolator implements Interpolator {
    public final float getInterpolation(float f) {
        float f2 = f - 1.0f;
        return 1.0f + (f2 * f2 * f2 * f2 * f2);
    }
}
