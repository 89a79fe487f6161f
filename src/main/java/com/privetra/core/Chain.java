package com.privetra.core;

import io.reactivex.internal.operators.observable.ObservableChainStep;

import java.util.concurrent.TimeUnit;

/**
 * The app's Rx chain: an Observable of any value whose steps (ObservableChainStep) are scheduled
 * on the app's own workers (core.Scheduler, e.g. ThreadSchedulers.io or SchedulerHolder's main
 * thread). timeout(unit) gives the whole chain TIMEOUT of that unit to emit.
 */
public abstract class Chain extends RxSource<Object> {
    public static final long TIMEOUT = 30L;

    /** Subscribes to this chain on the worker's thread. */
    public final ObservableChainStep subscribeOn(Scheduler worker) {
        return new ObservableChainStep(this, worker, ObservableChainStep.SUBSCRIBE_ON);
    }

    /** Delivers this chain's signals on the worker's thread, in order. */
    public final Chain observeOn(Scheduler worker) {
        return new ObservableChainStep(this, worker, ObservableChainStep.OBSERVE_ON);
    }

    /** Fails with a TimeoutException when TIMEOUT of unit passes without a value. */
    public final Chain timeout(TimeUnit unit) {
        return new ObservableChainStep(this, TIMEOUT, unit);
    }
}
