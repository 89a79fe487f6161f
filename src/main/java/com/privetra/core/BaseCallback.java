package com.privetra.core;

/**
 * Marker type for callbacks; CompositeCallback joins it with StepFunction. No member is called.
 */
public interface BaseCallback {
}
