package com.privetra.core;

/**
 * Marker type that AbstractHandler implements. No member is called.
 */
public interface HandlerCallback {
}
