package com.privetra.core;

/**
 * Told which reason (or choice) the user picked in a pay dialog.
 */
public interface PayReasonCallback {
    void onSelected(int reason);
}
