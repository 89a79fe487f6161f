/*
 * Holds one shared DefaultValue instance, created when the class loads.
 */
package com.privetra.core;

public abstract class ValueHolder {
    public static final DefaultValue INSTANCE = new DefaultValue();
}
