package com.privetra.core;

/**
 * A fixed-size pool of reusable objects (the constraint solver's row and variable pools); an
 * ObjectPool under the name WrapperHelper uses.
 */
public final class BufferPool extends ObjectPool {
    public BufferPool(int maxPoolSize, int kind) {
        super(maxPoolSize, kind);
    }
}
