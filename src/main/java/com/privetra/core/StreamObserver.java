package com.privetra.core;

/** The receiving end of a serialized stream: values, then one error or completion. */
public interface StreamObserver {
    void onNext(Object value);

    void onError(Throwable e);

    void onComplete();
}
