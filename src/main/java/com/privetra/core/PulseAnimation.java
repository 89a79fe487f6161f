package com.privetra.core;

import android.animation.ValueAnimator;
import android.view.View;

/** A progress animation that also keeps the animator's last fraction (AnimatorUpdateHandler). */
public class PulseAnimation extends ProgressAnimation {
    public float fraction;

    public PulseAnimation(View host, ValueAnimator animator) {
        super(host, animator);
    }
}
