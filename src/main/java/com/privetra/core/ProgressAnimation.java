package com.privetra.core;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * A progress drawn on a host view: AnimatorUpdateHandler kind 1 moves progress with the
 * animator, redraws the host and, unless looping, stops the animator near either end.
 */
public class ProgressAnimation {
    public final View host;
    public final ValueAnimator animator;
    public float progress;
    public boolean looping;
    public boolean finished;

    public ProgressAnimation(View host, ValueAnimator animator) {
        this.host = host;
        this.animator = animator;
    }
}
