package com.privetra.core;

import android.os.Handler;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * A task posted to a Handler (RxAndroid's HandlerScheduler.ScheduledRunnable). dispose removes it
 * from the handler's queue; an error thrown by the task goes to RxJavaPlugins.onError.
 */
public final class ScheduledRunnable implements Runnable, TaskHandle, Disposable {
    public final Handler handler;
    public final Runnable delegate;
    public volatile boolean disposed;

    public ScheduledRunnable(Handler handler, Runnable delegate) {
        this.handler = handler;
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        try {
            delegate.run();
        } catch (Throwable t) {
            RxJavaPlugins.onError(t);
        }
    }

    @Override
    public final void dispose() {
        handler.removeCallbacks(this);
        disposed = true;
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }
}
