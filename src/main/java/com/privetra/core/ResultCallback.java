package com.privetra.core;

/**
 * Receives a background job's result on the main thread.
 */
public interface ResultCallback {
    void onResult(Object result);
}
