package com.privetra.core;

import java.util.ArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * Periodic task of SchedulerPurger (RxJava's SchedulerPoolFactory.ScheduledTask), kind 1: each
 * ScheduledThreadPoolExecutor registered as a key of SchedulerPurger.futures is purged of cancelled
 * tasks, and pools already shut down are dropped from the map. No other kind is used.
 */
public final class PurgeTask implements Runnable {
    public final int kind;

    public PurgeTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                for (Object key : new ArrayList<Object>(SchedulerPurger.futures.keySet())) {
                    if (!(key instanceof ScheduledThreadPoolExecutor)) {
                        continue;
                    }
                    ScheduledThreadPoolExecutor executor = (ScheduledThreadPoolExecutor) key;
                    if (executor.isShutdown()) {
                        SchedulerPurger.futures.remove(executor);
                    } else {
                        executor.purge();
                    }
                }
                break;
            default:
                break;
        }
    }
}
