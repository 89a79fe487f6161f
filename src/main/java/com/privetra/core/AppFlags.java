package com.privetra.core;

/**
 * Shared flag defaults; ClickHandler reads DEFAULT_VALUE only to have the class initialised.
 */
public final class AppFlags {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}
