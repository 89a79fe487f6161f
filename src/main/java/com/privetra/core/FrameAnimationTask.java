/*
 * Wraps an ObjectAnimator that steps an AnimationDrawable's currentIndex through all its frames,
 * timed and shaped by a FrameInterpolator. The cancel, reverse and start methods delegate straight
 * to that animator, and the reversed flag is only stored and reported.
 */
package com.privetra.core;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;

public final class FrameAnimationTask extends AnimationTask {
    public final ObjectAnimator animator;
    public final boolean reversed;

    public FrameAnimationTask(AnimationDrawable drawable, boolean from, boolean reversed) {
        final int count = drawable.getNumberOfFrames();
        // With from true the index runs from the last frame down to 0; e.g. 8 frames give 7 to 0,
        // and otherwise 0 to 7.
        final int start = from ? (count - 1) : 0;
        final int end = from ? 0 : (count - 1);
        final FrameInterpolator interpolator = new FrameInterpolator(drawable, from);
        ObjectAnimator animator = ObjectAnimator.ofInt(drawable, "currentIndex", start, end);
        // Auto-cancel makes starting this animator cancel other running ObjectAnimators on the
        // same target and property.
        animator.setAutoCancel(true);
        animator.setDuration(interpolator.duration);
        animator.setInterpolator(interpolator);
        this.reversed = reversed;
        this.animator = animator;
    }

    @Override
    public final void cancel() {
        animator.cancel();
    }

    @Override
    public final boolean isReversed() {
        return reversed;
    }

    @Override
    public final void reverse() {
        animator.reverse();
    }

    @Override
    public final void start() {
        animator.start();
    }
}
