package com.privetra.core;

import android.view.View;

/**
 * An animation of one view; SequenceCallback (kind 1) shows the view at start and restores its
 * visibility if the animation ends without having started.
 */
public final class ViewAnimation {
    public final View view;

    public ViewAnimation(View view) {
        this.view = view;
    }
}
