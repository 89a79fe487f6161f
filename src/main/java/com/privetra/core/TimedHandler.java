package com.privetra.core;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler for timed posts and messages, on the given looper or else on the main looper.
 */
public class TimedHandler extends Handler {

    public TimedHandler() {
        super(Looper.getMainLooper());
    }

    public TimedHandler(Looper looper) {
        super(looper);
    }
}
