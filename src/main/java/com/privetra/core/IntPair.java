/*
 * Immutable pair of int values, fixed at construction.
 */
package com.privetra.core;

public final class IntPair {

    public final int first, second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

}
