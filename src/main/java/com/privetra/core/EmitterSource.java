package com.privetra.core;

/**
 * Produces values into the emitter it is subscribed with.
 */
public interface EmitterSource {
    void subscribe(ResultEmitter emitter);
}
