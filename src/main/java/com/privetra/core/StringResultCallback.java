package com.privetra.core;

/**
 * A request callback that takes the reply text in handleResult: the request layer's success
 * call reaches it through the end of ResultCallback2's chain of names.
 */
public interface StringResultCallback extends ResultCallback2 {
    void handleResult(String body);

    @Override
    default void logMessage(String entity) {
        handleResult(entity);
    }
}
