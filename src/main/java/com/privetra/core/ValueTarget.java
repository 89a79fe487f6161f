package com.privetra.core;

/**
 * Marker type: something a value can be written to (Accessor extends it). No member is called.
 */
public interface ValueTarget {
}
