package com.privetra.core;

/**
 * Marker type of a seed source; AdapterSource joins it with ListCallback. No member is called.
 */
public interface SeedProvider {
}
