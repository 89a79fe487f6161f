package com.privetra.core;

/**
 * The callback that SnowFlakesLayout keeps (setCallback): told when a flake's fall has ended.
 */
public interface CallbackMarker {
    void onFlakeLanded(ResourceImageView flake);
}
