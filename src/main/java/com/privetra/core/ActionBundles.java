package com.privetra.core;

/** The lock under which a notification's action bundles are built. */
public final class ActionBundles {
    public static final Object LOCK = new Object();
}
