package com.privetra.core;

import android.widget.FrameLayout;

/** Layout params of a CoordinatorLayout child: behavior is the child's attached behaviour, if any. */
public class ChildLayoutParams extends FrameLayout.LayoutParams {
    public Object behavior;

    public ChildLayoutParams(int width, int height) {
        super(width, height);
    }
}
