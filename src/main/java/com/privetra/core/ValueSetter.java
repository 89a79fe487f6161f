package com.privetra.core;

/**
 * Marker type for the setter that Accessor.getSetter returns. No member is called.
 */
public interface ValueSetter {
}
