package com.privetra.core;

/**
 * Holds a single int that is fixed at construction.
 */
public final class IntValueHolder extends MathObjectPool {

    public final int value;

    public IntValueHolder(int value) {
        super();
        this.value = value;
    }
}
