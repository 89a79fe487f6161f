package com.privetra.core;

import io.reactivex.Observer;
import io.reactivex.internal.observers.DeferredScalarDisposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

/**
 * A request as a one-value chain (RxJava's fromCallable): each subscriber runs the call on the
 * subscribing thread and gets its reply, or its failure as onError.
 */
public final class RequestSingle extends Chain {
    public final Callable<?> request;

    public RequestSingle(Callable<?> request) {
        this.request = request;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        DeferredScalarDisposable<Object> d = new DeferredScalarDisposable<>(observer);
        observer.onSubscribe(d);
        if (d.isDisposed()) {
            return;
        }
        Object value;
        try {
            value = request.call();
            if (value == null) {
                throw new NullPointerException("The request returned null");
            }
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            if (!d.isDisposed()) {
                observer.onError(t);
            } else {
                RxJavaPlugins.onError(t);
            }
            return;
        }
        d.complete(value);
    }
}
