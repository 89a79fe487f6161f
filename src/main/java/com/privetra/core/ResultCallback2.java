package com.privetra.core;

/**
 * Callback of a request: the raw reply text on success, or the failure.
 * The request layer calls onSuccess. The implementers name their success method in several ways
 * (onSuccess, onResponse, onResult, onReply, logMessage); each default hands the text on to the next
 * name, so the one an implementer overrides receives it.
 */
public interface ResultCallback2 {
    void onError(Throwable t);

    /** An error that arrives as text (the request layer's error consumer) is reported as a Throwable. */
    default void onError(String message) {
        onError(new Throwable(message));
    }

    default void onSuccess(String entity) {
        onResponse(entity);
    }

    default void onResponse(String entity) {
        onResult(entity);
    }

    default void onResult(String entity) {
        onReply(entity);
    }

    default void onReply(String entity) {
        logMessage(entity);
    }

    /** End of the chain: a callback that overrides none of the names ignores the reply. */
    default void logMessage(String entity) {
    }
}
