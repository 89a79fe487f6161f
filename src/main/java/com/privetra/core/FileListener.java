package com.privetra.core;

/**
 * Told whether a file job (existence check, download) succeeded.
 */
public interface FileListener {
    default void onResult(boolean ok) {
    }
}
