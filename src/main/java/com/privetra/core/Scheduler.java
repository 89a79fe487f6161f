/*
 * Subclasses implement delayed schedule. now converts wall-clock millis to the given unit with
 * truncation (1500 ms gives 1 second), and scheduleNow uses zero delay.
 */
package com.privetra.core;

import java.util.concurrent.TimeUnit;

public abstract class Scheduler implements Disposable {
    public abstract Disposable schedule(Runnable runnable, long delay, TimeUnit timeUnit);

    public final long now(TimeUnit unit) {
        return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    public Disposable scheduleNow(Runnable runnable) {
        return schedule(runnable, 0L, TimeUnit.NANOSECONDS);
    }
}
