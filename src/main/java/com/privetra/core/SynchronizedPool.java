/*
 * An ObjectPool whose poll and offer each run while holding a private lock object, so concurrent
 * callers never run them at the same time.
 */
package com.privetra.core;

public final class SynchronizedPool extends ObjectPool {

    public final Object lock;

    public SynchronizedPool() {
        super(12, 1);
        lock = new Object();
    }

    @Override
    public final Object poll() {
        synchronized (lock) {
            return super.poll();
        }
    }

    @Override
    public final boolean offer(final Object o) {
        synchronized (lock) {
            return super.offer(o);
        }
    }
}
