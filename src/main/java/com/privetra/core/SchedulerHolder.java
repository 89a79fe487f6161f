/*
 * Creates one Scheduler while the class initializes, using ProviderCallable(0), and keeps it in a
 * static final field.
 */
package com.privetra.core;

import io.reactivex.internal.util.ExceptionHelper;

public abstract class SchedulerHolder {

    public static final Scheduler scheduler;

    static {
        ProviderCallable hSchedulerCallable = new ProviderCallable(0);

        Scheduler created;
        try {
            created = (Scheduler) hSchedulerCallable.call();
            if (created == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable error) {
            // A null result or any other failure is rethrown through ExceptionHelper, so class
            // initialization fails and the class becomes unusable.
            throw ExceptionHelper.wrapOrThrow(error);
        }

        scheduler = created;
    }
}
