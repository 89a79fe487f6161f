/*
 * Runs Runnables on an Android Handler after a delay and cancels them together on dispose. Each
 * task goes out in a Message whose obj is this worker, so removeCallbacksAndMessages(this) drops
 * the pending tasks this worker posted and leaves other messages on that Handler alone.
 */
package com.privetra.core;

import android.os.Handler;
import android.os.Message;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.TimeUnit;

public final class HandlerWorker extends TaskWorker {
    public final Handler handler;

    /**
     * Volatile so that a dispose made on another thread is seen by schedule.
     */
    public volatile boolean disabled;

    public HandlerWorker(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final io.reactivex.disposables.Disposable schedule(Runnable run, long delay, TimeUnit unit) {
        if (run == null) {
            throw new NullPointerException("run == null");
        } else if (unit == null) {
            throw new NullPointerException("unit == null");
        } else if (this.disabled) {
            return EmptyDisposable.INSTANCE;
        } else {
            ScheduledRunnable scheduled = new ScheduledRunnable(this.handler, run);
            Message message = Message.obtain(this.handler, scheduled);
            message.obj = this;
            // The delay becomes whole milliseconds, so a sub-millisecond delay runs with no wait.
            this.handler.sendMessageDelayed(message, unit.toMillis(delay));
            // Rechecks after sending, because a dispose that ran between the first check and the
            // send would otherwise leave this task queued.
            if (this.disabled) {
                this.handler.removeCallbacks(scheduled);
                return EmptyDisposable.INSTANCE;
            }
            return scheduled;
        }
    }

    @Override
    public final void dispose() {
        this.disabled = true;
        this.handler.removeCallbacksAndMessages(this);
    }

    @Override
    public final boolean isDisposed() {
        return this.disabled;
    }
}
