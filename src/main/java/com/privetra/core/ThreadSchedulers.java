package com.privetra.core;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The background worker of the app's chains: io runs tasks on the request layer's pool
 * (NetClient.executor); a delayed task waits on one timer thread first. io is shared and never
 * disposed; a task's Disposable cancels it.
 */
public final class ThreadSchedulers {
    public static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();

    public static final Scheduler io = new Scheduler() {
        @Override
        public Disposable schedule(final Runnable runnable, long delay, TimeUnit timeUnit) {
            final Future<?> future = delay <= 0L
                    ? NetClient.executor.submit(runnable)
                    : timer.schedule(new Runnable() {
                        @Override
                        public void run() {
                            NetClient.executor.execute(runnable);
                        }
                    }, delay, timeUnit);
            return new Disposable() {
                @Override
                public void dispose() {
                    future.cancel(false);
                }

                @Override
                public boolean isDisposed() {
                    return future.isCancelled();
                }
            };
        }

        @Override
        public void dispose() {
        }

        @Override
        public boolean isDisposed() {
            return false;
        }
    };

    private ThreadSchedulers() {
    }
}
