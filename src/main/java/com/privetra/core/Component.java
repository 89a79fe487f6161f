package com.privetra.core;

/**
 * Marker type for components; SubComponent extends it. No member is called.
 */
public interface Component {
}
