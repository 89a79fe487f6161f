package com.privetra.core;

/**
 * A state that DelayedTask sets off (update(false)) or resets later.
 */
public interface StateController {
    void update(boolean on);

    void reset();
}
