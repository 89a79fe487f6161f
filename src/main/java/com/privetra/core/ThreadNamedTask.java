/*
 * Runs doWork with the current thread renamed to a name formatted once at construction, then
 * restores the previous name afterwards.
 */
package com.privetra.core;

public abstract class ThreadNamedTask implements Runnable {
    public final String threadName;

    public ThreadNamedTask(String format, Object... args) {
        threadName = String.format(format, args);
    }

    @Override
    public final void run() {
        Thread currentThread = Thread.currentThread();
        String name = currentThread.getName();
        currentThread.setName(threadName);
        try {
            doWork();
        } finally {
            currentThread.setName(name);
        }
    }

    public abstract void doWork();
}
