package com.privetra.core;

/**
 * The parent of a TimeoutObserver: told when the watched source fires (the timeout with the
 * observer's millis) or fails first (innerError).
 */
public interface TimeoutListener {
    void timeout(long millis);

    void innerError(Throwable throwable);
}
