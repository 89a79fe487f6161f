package com.privetra.core;

/**
 * Receives timeout errors.
 */
public interface TimeoutErrorListener extends RequestListener {

    /**
     *
     * @param averageWaiting try to help user inform of current status
     * @param throwable the throwable already seen
     */
    void onTimeoutError(long averageWaiting,Throwable throwable);
}
