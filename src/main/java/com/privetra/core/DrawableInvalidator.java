/*
 * Redraws a ShimmerDrawable on every animation frame by invalidating it each time the
 * ValueAnimator it listens to updates.
 */
package com.privetra.core;

import android.animation.ValueAnimator;

public final class DrawableInvalidator implements ValueAnimator.AnimatorUpdateListener {

    public final ShimmerDrawable drawable;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueanimator) {
        drawable.invalidateSelf();
    }

    public DrawableInvalidator(ShimmerDrawable shimmerDrawable) {
        this.drawable = shimmerDrawable;
    }
}
