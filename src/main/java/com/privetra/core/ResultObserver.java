package com.privetra.core;

/**
 * Marker for a class that observes results (AbstractActionView); it declares nothing itself.
 */
public interface ResultObserver {
}
