/*
 * A single-method callback deciding whether to accept an int value.
 */
package com.privetra.core;

public interface IntFilter {
    boolean accept(int i);
}
