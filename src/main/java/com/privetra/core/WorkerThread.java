package com.privetra.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * A background thread that starts on the first post and quits after it has been idle for
 * idleMillis (MessageHandler kind 0 drives it: what 1 runs a Runnable, what 0 quits).
 */
public final class WorkerThread {
    public final Object lock = new Object();
    public final String name;
    public final int idleMillis;
    public HandlerThread thread;
    public Handler handler;

    public WorkerThread(String name, int idleMillis) {
        this.name = name;
        this.idleMillis = idleMillis;
    }

    public final void post(Runnable runnable) {
        synchronized (lock) {
            if (thread == null) {
                thread = new HandlerThread(name);
                thread.start();
                handler = new Handler(thread.getLooper(), new MessageHandler(0, this));
            }
            handler.removeMessages(0);
            handler.sendMessage(handler.obtainMessage(1, runnable));
        }
    }

    /** Runs on the worker thread, then arms the idle quit. */
    public final void execute(Runnable runnable) {
        runnable.run();
        synchronized (lock) {
            if (handler != null) {
                handler.removeMessages(0);
                handler.sendMessageDelayed(handler.obtainMessage(0), idleMillis);
            }
        }
    }
}
