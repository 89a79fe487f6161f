package com.privetra.core;

import android.os.Handler;

/**
 * Holds a handler: the one that ActionReceiver kind 3 sends network and airplane-mode changes to
 * (what 9: NetworkInfo in obj; what 10: airplane mode in arg1), or MainExecutor's main-thread
 * handler, created on first use under lock.
 */
public final class HandlerHolder {
    public final Object lock = new Object();
    public Handler handler;

    public HandlerHolder() {
    }

    public HandlerHolder(Handler handler) {
        this.handler = handler;
    }
}
