/*
 * An Observable that applies mapper to v when subscribed and then connects the observer to the
 * source the mapper returns.
 */
package com.privetra.core;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.operators.observable.ObservableScalarXMap;

import java.util.concurrent.Callable;

public final class ScalarMapObservable extends Observable {
    public final Object v;
    public final ActionRunnable mapper;
    public ScalarMapObservable(ActionRunnable mapper, Object object) {
        this.v = object;
        this.mapper = mapper;
    }

    /**
     * Errors from the mapper reach the observer through EmptyDisposable.error. A Callable source
     * is called directly: null completes the observer with nothing emitted, a value is emitted
     * through a ScalarDisposable, and an exception goes to onError after
     * CommonUtils3.rethrowFatal.
     */
    @Override
    public final void subscribeActual(Lifecycle observer) {
        ObservableSource p;
        try {
            Object apply = this.mapper.apply(this.v);
            // A null from the mapper makes requireNonNull throw, and the catch below turns that
            // into onError.
            CommonUtils2.requireNonNull(apply, "The mapper returned a null ObservableSource");
            p = (ObservableSource) apply;
        } catch (Throwable th) {
            EmptyDisposable.error(th, observer);
            return;
        }
        if (!(p instanceof Callable)) {
            p.subscribe(observer);
            return;
        }
        Object call;
        try {
            call = ((Callable) p).call();
        } catch (Throwable th) {
            CommonUtils3.rethrowFatal(th);
            EmptyDisposable.error(th, observer);
            return;
        }
        if (call == null) {
            EmptyDisposable.complete(observer);
            return;
        }
        ObservableScalarXMap.ScalarDisposable scalarDisposable = new ObservableScalarXMap.ScalarDisposable<>(observer, call);
        observer.onSubscribe(scalarDisposable);
        scalarDisposable.run();
    }
}
