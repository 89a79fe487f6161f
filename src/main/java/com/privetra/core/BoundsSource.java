package com.privetra.core;

/**
 * Marker for sources of bounds (ObbSource); no members are called on it.
 */
public interface BoundsSource {
}
