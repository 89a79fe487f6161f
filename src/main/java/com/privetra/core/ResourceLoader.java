package com.privetra.core;

/**
 * LOCK guards the loading of drawables and other resources through a context (MenuItemImpl takes
 * it before loading an icon).
 */
public final class ResourceLoader {
    public static final Object LOCK = new Object();

    private ResourceLoader() {
    }
}
