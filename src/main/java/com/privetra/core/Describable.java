package com.privetra.core;

/**
 * Marker for objects that can describe themselves (ObbSource); no members are called on it.
 */
public interface Describable {
}
