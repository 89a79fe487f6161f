package com.privetra.core;

import android.util.SparseArray;

/**
 * Process-wide table keyed by int; ClickAction reads it only to have the class initialised.
 */
public final class Registry {
    public static final SparseArray entries = new SparseArray();
}
