package com.privetra.core;

/**
 * Marker type for step functions; CompositeCallback joins it with BaseCallback. No member is called.
 */
public interface StepFunction {
}
