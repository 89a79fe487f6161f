package com.privetra.core;

/** The registry of callbacks waiting for a WeChat reply; the same object as ViewRegistry.INSTANCE. */
public final class RegistryHolder {
    public static final ViewRegistry instance = ViewRegistry.INSTANCE;

    private RegistryHolder() {
    }
}
