package com.privetra.core;

/**
 * Told the outcome of a pay dialog's action.
 */
public interface PayResultCallback {
    void onResult(boolean ok);
}
