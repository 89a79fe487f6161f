/*
 * Each subscription builds a fresh RxJava operator on top of source according to kind and
 * subscribes the downstream observer to it, so the step holds no per-subscription state. The
 * public constructors set only the fields their kinds use; the others stay null or zero.
 */
package io.reactivex.internal.operators.observable;

import com.privetra.core.Chain;
import com.privetra.core.Mapper;
import com.privetra.core.Scheduler;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Function;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * One step of an app Chain (R8-merged RxJava operators), by kind: MAP (1) maps each value with
 * mapper; SUBSCRIBE_ON (2) subscribes upstream on the worker; OBSERVE_ON (3) delivers the signals
 * on the worker in order; TIMEOUT (4) fails when time of unit pass without a value.
 */
public final class ObservableChainStep extends Chain {
    public static final int MAP = 1;
    public static final int SUBSCRIBE_ON = 2;
    public static final int OBSERVE_ON = 3;
    public static final int TIMEOUT = 4;

    public final Chain source;
    public final int kind;
    public final Mapper mapper;
    public final Scheduler worker;
    public final long time;
    public final TimeUnit unit;

    /**
     * Used for MAP. The kind is taken as given and checked only when the step is subscribed.
     */
    public ObservableChainStep(Chain source, Mapper mapper, int kind) {
        this(source, kind, mapper, null, 0L, null);
    }

    public ObservableChainStep(Chain source, Scheduler worker, int kind) {
        this(source, kind, null, worker, 0L, null);
    }

    public ObservableChainStep(Chain source, long time, TimeUnit unit) {
        this(source, TIMEOUT, null, null, time, unit);
    }

    private ObservableChainStep(Chain source, int kind, Mapper mapper, Scheduler worker, long time, TimeUnit unit) {
        this.source = source;
        this.kind = kind;
        this.mapper = mapper;
        this.worker = worker;
        this.time = time;
        this.unit = unit;
    }

    /** The worker as an Rx scheduler: each task is handed to worker.scheduleNow. */
    private io.reactivex.Scheduler rxScheduler() {
        // Each call makes a new executor-backed scheduler, so each subscription gets its own
        // wrapper around the same worker.
        return Schedulers.from(new Executor() {
            @Override
            public void execute(Runnable command) {
                worker.scheduleNow(command);
            }
        });
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        Observable<Object> actual;
        switch (kind) {
            case MAP:
                actual = source.map(new Function<Object, Object>() {
                    @Override
                    public Object apply(Object value) throws Exception {
                        try {
                            return mapper.apply(value);
                        } catch (Exception | Error e) {
                            throw e;
                        } catch (Throwable t) {
                            throw ExceptionHelper.wrapOrThrow(t);
                        }
                    }
                });
                break;
            case SUBSCRIBE_ON:
                actual = source.subscribeOn(rxScheduler());
                break;
            case OBSERVE_ON:
                actual = source.observeOn(rxScheduler());
                break;
            case TIMEOUT:
                // RxJava's timeout restarts its window after each value, so the step fails only
                // when the wait before the first value, or any gap between two values, exceeds
                // time.
                actual = source.timeout(time, unit);
                break;
            default:
                // Reached when a constructor got a kind outside 1 to 4; the error surfaces at
                // subscribe, not at construction.
                throw new IllegalStateException("Unknown chain step " + kind);
        }
        actual.subscribe(observer);
    }
}
