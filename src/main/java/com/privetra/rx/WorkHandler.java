/*
 * Main-thread side of JoeyWorker: it accepts only messages whose tag matches its own task and
 * callback. A result goes to the callback. A failure is rethrown as the wrapped JoeyWorkException
 * on the looper thread.
 */
package com.privetra.rx;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.privetra.core.ResultCallback;
import com.privetra.core.WorkTask;

public final class WorkHandler extends Handler {

    public final WorkTask task;
    public final ResultCallback callback;
    /**
     * Final and set to null by the only constructor, so the onFinish checks below never run it.
     */
    public final Runnable onFinish;

    public WorkHandler(Looper looper, WorkTask task, ResultCallback callback) {
        super(looper);
        this.task = task;
        this.callback = callback;
        this.onFinish = null;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Ignore messages that were not posted for this task/callback pair
        if (msg.what != task.hashCode() + callback.hashCode()) {
            return;
        }

        if (msg.arg1 != 1) {
            callback.onResult(msg.obj);
            if (null != onFinish) {
                onFinish.run();
            }
        } else {
            if (null != onFinish) {
                onFinish.run();
            }
            // The cast holds because runTask sets arg1 to 1 only when obj is a JoeyWorkException;
            // the throw propagates out of handleMessage on the looper thread.
            throw (JoeyWorkException) msg.obj;
        }
    }
}
