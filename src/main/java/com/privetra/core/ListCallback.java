package com.privetra.core;

/**
 * Marker type of a list source; AdapterSource joins it with SeedProvider. No member is called.
 */
public interface ListCallback {
}
