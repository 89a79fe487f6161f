package com.privetra.core;

/**
 * Receives what an EmitterSource produces: a value or an error.
 */
public interface ResultEmitter {
    void onNext(Object value);

    void onError(Throwable error);
}
