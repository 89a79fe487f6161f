package com.privetra.core;

/**
 * Marks the callback that SnowFlakesLayout keeps (setCallback); it declares no methods.
 */
public interface CallbackMarker {
}
