/*
 * Handler callback that dispatches on a fixed kind. Kind 0 runs posted Runnables on a WorkerThread
 * and shuts that thread down on request; any other kind goes to handleFallback with a
 * CallbackRegistry target and reports the message as unhandled.
 */
package com.privetra.core;

import android.os.Handler;
import android.os.Message;

public final class MessageHandler implements Handler.Callback {
    public final int kind;
    public final Object target;

    public MessageHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Acts only on what 0; any other code returns at once, so handleMessage reports false.
     */
    private void handleFallback(Message message) {
        if (message.what != 0) {
            return;
        }
        CallbackRegistry registry = (CallbackRegistry) this.target;
        InterpolationUtil.requireNull(message.obj);
        synchronized (registry.lock) {
            InterpolationUtil.requireNull(registry.callback);
            throw null;
        }
    }

    public final boolean handleMessage(Message message) {
        switch (this.kind) {
            case 0:
                {
                    int what = message.what;
                    if (what != 0) {
                        if (what == 1) {
                            ((WorkerThread) this.target).execute((Runnable) message.obj);
                        }
                    } else {
                        WorkerThread worker = (WorkerThread) this.target;
                        // Stop the thread once no further tasks are queued
                        synchronized (worker.lock) {
                            // Checking for queued what 1 messages under the worker's lock means a
                            // task posted before the quit request still runs instead of being cut
                            // off.
                            if (!worker.handler.hasMessages(1)) {
                                worker.thread.quit();
                                worker.thread = null;
                                worker.handler = null;
                            }
                        }
                    }
                    // Kind 0 reports every message as consumed, including what codes it ignores.
                    return true;
                }
            default:
                handleFallback(message);
                return false;
        }
    }
}
