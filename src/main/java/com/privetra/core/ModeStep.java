package com.privetra.core;

/**
 * A fade step (androidx Fade): mode 1 fades views in, mode 2 fades them out.
 */
public final class ModeStep extends BaseTransition {
    public final int mode;

    public ModeStep(int mode) {
        this.mode = mode;
    }
}
