package io.reactivex.internal.schedulers;

import com.privetra.core.NamedThreadPool;

/**
 * App-owned (not in rxjava 2.2.21): holds the computation pools' shutdown worker, which is
 * disposed at once; RoundRobinScheduler.next hands it out when it has no pools.
 */
public final class I {
    public static final NamedThreadPool I;

    static {
        I = new NamedThreadPool(new RxThreadFactory("RxComputationShutdown"));
        I.dispose();
    }

    private I() {
    }
}
