/*
 * Holds one DefaultProvider, created at class load and shared through a static field.
 */
package com.privetra.core;

public abstract class ProviderHolder {
    public static final DefaultProvider provider = new DefaultProvider();
}
