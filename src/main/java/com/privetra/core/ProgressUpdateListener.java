/*
 * Copies each animated value into the progress view and requests a redraw through postInvalidate,
 * which works from any thread. Values at or above threshold reset progress to 0, so threshold 1
 * turns 1.0 into 0. The animator must produce Float values or the cast fails.
 */
package com.privetra.core;

import android.animation.ValueAnimator;

/**
 * 动画值达到阈值时进度归零
 *
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ProgressView target;
    public final float threshold;

    public ProgressUpdateListener(ProgressView target, float threshold) {
        this.target = target;
        this.threshold = threshold;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        if (value >= threshold) {
            value = 0;
        }
        target.progress = value;
        target.postInvalidate();
    }
}
