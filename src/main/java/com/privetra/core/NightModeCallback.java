/*
 * One no-argument hook, onNightModeChanged, that returns nothing.
 */
package com.privetra.core;

public interface NightModeCallback {
    void onNightModeChanged();
}
