/*
 * Configures, once per class load, a periodic PurgeTask executor from two system properties. A
 * single-thread scheduled executor is installed into the shared executor reference by
 * compare-and-set. A live executor already placed there is kept, and a newcomer that loses the
 * race is shut down.
 */
package com.privetra.core;

import io.reactivex.internal.schedulers.RxThreadFactory;

import java.util.Hashtable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public abstract class SchedulerPurger {
    public static final AtomicReference executor = new AtomicReference();
    public static final ConcurrentHashMap futures = new ConcurrentHashMap();
    public static final boolean purgeEnabled;
    public static final int purgePeriod;

    static {
        boolean z;
        Hashtable properties = System.getProperties();
        // A missing property means purging is on. A present one counts as true only when it reads
        // "true", ignoring case, as Boolean.getBoolean does.
        if (properties.containsKey("rx2.purge-enabled")) {
            z = Boolean.getBoolean("rx2.purge-enabled");
        } else {
            z = true;
        }
        int i = 1;
        // The period defaults to one second and is read only while purging is enabled; an
        // unparsable value also yields the default.
        if (z && properties.containsKey("rx2.purge-period-seconds")) {
            i = Integer.getInteger("rx2.purge-period-seconds", i).intValue();
        }
        purgeEnabled = z;
        purgePeriod = i;
        if (z) {
            // Install a single purge executor unless a live one is already set
            while (true) {
                AtomicReference atomicReference = executor;
                ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) atomicReference.get();
                if (scheduledExecutorService != null) {
                    if (!scheduledExecutorService.isShutdown()) {
                        break;
                    }
                }
                ScheduledExecutorService newExecutor = Executors.newScheduledThreadPool(1, new RxThreadFactory("RxSchedulerPurge"));
                while (true) {
                    if (atomicReference.compareAndSet(scheduledExecutorService, newExecutor)) {
                        z = true;
                        break;
                    } else if (atomicReference.get() != scheduledExecutorService) {
                        z = false;
                        break;
                    }
                }
                if (z) {
                    PurgeTask purgeTask = new PurgeTask(1);
                    long j = (long) purgePeriod;
                    // Initial delay and period are both purgePeriod seconds, one second by
                    // default.
                    newExecutor.scheduleAtFixedRate(purgeTask, j, j, TimeUnit.SECONDS);
                    break;
                }
                newExecutor.shutdownNow();
            }
        }
    }
}
