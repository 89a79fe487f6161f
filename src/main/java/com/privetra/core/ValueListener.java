package com.privetra.core;

/**
 * Receives one value; KeyedListener hands a RequestResult to every listener waiting on its key.
 */
public interface ValueListener {
    void onValue(Object value);
}
