package com.privetra.core;

/**
 * A StringBuilder shared by the main thread to build image cache keys without allocating one
 * per request.
 */
public final class BuilderCache {
    public static final StringBuilder KEY_BUILDER = new StringBuilder();

    private BuilderCache() {
    }
}
