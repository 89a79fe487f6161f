package com.privetra.core;

/**
 * Marker type: read access to a value (Accessor extends it). No member is called.
 */
public interface ValueAccess {
}
