package com.privetra.core;

/**
 * Told when a request could not be made or failed.
 */
public interface ErrorCallback {
    void onError(Throwable error);
}
