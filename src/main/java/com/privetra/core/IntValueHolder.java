package com.privetra.core;

/**
 * A pool of one kind of math object: value is the kind (TypedMathObjectPool), set before the pool
 * is filled.
 */
public final class IntValueHolder extends TypedMathObjectPool {

    public final int value;

    public IntValueHolder(int value) {
        super(value);
        this.value = value;
    }
}
