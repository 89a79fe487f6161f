package com.privetra.core;

import android.view.View;

/**
 * A frame loop drawn by its host view; clearing running stops it at the next frame.
 */
public abstract class BaseAnimation {
    public final View host;
    public boolean running;

    protected BaseAnimation(View host) {
        this.host = host;
    }
}
