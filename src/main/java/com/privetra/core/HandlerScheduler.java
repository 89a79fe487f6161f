package com.privetra.core;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

/**
 * Runs tasks on the thread of a Handler (MainThread uses the main looper). Like HandlerWorker,
 * every message carries this scheduler as its token, so dispose drops all pending tasks at once;
 * after dispose, schedule returns an already disposed ConstantDisposable.
 */
public final class HandlerScheduler extends Scheduler {
    public final Handler handler;
    public volatile boolean disposed;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final Disposable schedule(Runnable runnable, long delay, TimeUnit timeUnit) {
        if (runnable == null) {
            throw new NullPointerException("run == null");
        }
        if (timeUnit == null) {
            throw new NullPointerException("unit == null");
        }
        if (disposed) {
            return new ConstantDisposable(0);
        }
        ScheduledRunnable scheduled = new ScheduledRunnable(handler, runnable);
        Message message = Message.obtain(handler, scheduled);
        message.obj = this;
        handler.sendMessageDelayed(message, timeUnit.toMillis(delay));
        if (disposed) {
            handler.removeCallbacks(scheduled);
            return new ConstantDisposable(0);
        }
        return scheduled;
    }

    @Override
    public final void dispose() {
        disposed = true;
        handler.removeCallbacksAndMessages(this);
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }
}
