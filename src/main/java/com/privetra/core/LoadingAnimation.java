/*
 * Drives a redraw loop on the host view: start posts run for the next frame, and each run moves
 * phase on by the elapsed seconds and posts itself again while running holds.
 */
package com.privetra.core;

import android.view.View;

/**
 * The eating loop of PsdLoadingView: phase runs from 0 to 1 once per second.
 */
public final class LoadingAnimation extends BaseAnimation implements Runnable {
    public float phase;
    public long lastFrame;

    public LoadingAnimation(View host) {
        super(host);
    }

    public final void start() {
        if (running) {
            return;
        }
        running = true;
        lastFrame = System.currentTimeMillis();
        host.postOnAnimation(this);
    }

    @Override
    public final void run() {
        if (!running) {
            return;
        }
        long now = System.currentTimeMillis();
        // Elapsed time wraps modulo 1, so phase 0.9 plus 250 ms gives 0.15.
        phase = (phase + (now - lastFrame) / 1000f) % 1f;
        lastFrame = now;
        host.invalidate();
        host.postOnAnimation(this);
    }
}
