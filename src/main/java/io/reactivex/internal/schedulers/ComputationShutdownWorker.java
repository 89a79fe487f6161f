package io.reactivex.internal.schedulers;

import com.privetra.core.NamedThreadPool;

/**
 * App-owned (not in rxjava 2.2.21): holds the computation pools' shutdown worker (RxJava's
 * ComputationScheduler.SHUTDOWN_WORKER), which is disposed at once; RoundRobinScheduler.next hands
 * it out when it has no pools.
 */
public final class ComputationShutdownWorker {
    public static final NamedThreadPool SHUTDOWN_WORKER;

    static {
        SHUTDOWN_WORKER = new NamedThreadPool(new RxThreadFactory("RxComputationShutdown"));
        SHUTDOWN_WORKER.dispose();
    }

    private ComputationShutdownWorker() {
    }
}
