package com.privetra.core;

/**
 * Type of AnimationQueue's shared host.
 */
public interface AnimationHost {
}
