package com.privetra.core;

/**
 * The shared default object that ValueHolder.INSTANCE holds; it carries no state.
 */
public final class DefaultValue {
    public DefaultValue() {
    }
}
