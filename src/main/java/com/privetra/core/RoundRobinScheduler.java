package com.privetra.core;

import java.util.concurrent.ThreadFactory;

/**
 * 按轮询方式分配的工作线程池
 */
public final class RoundRobinScheduler  {

    public final int size;
    public final NamedThreadPool[] schedulers;
    public long nextIndex;
    public RoundRobinScheduler(int availableProcessors, ThreadFactory factory) {
        this.size = availableProcessors;
        this.schedulers = new NamedThreadPool[availableProcessors];
        for(int index = 0;index<availableProcessors;index++)
        {
            schedulers[index] = new NamedThreadPool(factory);
        }
    }

    /**
     * Hands out pools in turn; with size 4 the indices go 0, 1, 2, 3, 0 and so on. With no pools
     * it returns io.reactivex.internal.schedulers.ComputationShutdownWorker.SHUTDOWN_WORKER, so the
     * modulo never divides by zero.
     */
    public final NamedThreadPool next(){
        int size = this.size;
        if (size == 0) {
            return io.reactivex.internal.schedulers.ComputationShutdownWorker.SHUTDOWN_WORKER;
        }
        int index = (int) (nextIndex++ % size);
        return schedulers[index];
    }
}
