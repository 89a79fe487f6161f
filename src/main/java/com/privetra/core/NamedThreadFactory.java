/*
 * ThreadFactory that gives every new thread the same name and daemon setting, both fixed in the
 * constructor.
 */
package com.privetra.core;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

    public final String threadName;
    public final boolean daemon;

    /** Every thread is named "qinput_util_factory" and is not a daemon. */
    public NamedThreadFactory() {
        this("qinput_util_factory", false);
    }

    public NamedThreadFactory(String name, boolean daemon) {
        this.threadName = name;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable r) {
        // The name gets no number, so all threads from one factory share it.
        Thread thread = new Thread(r, threadName);
        thread.setDaemon(daemon);
        return thread;
    }
}
