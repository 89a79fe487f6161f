package com.privetra.core;

import android.view.View;

import java.util.WeakHashMap;

/**
 * Shared view helpers (androidx's ViewCompat): animatorMap keeps the property animator made for a
 * view, without keeping the view alive.
 */
public final class ViewCompatUtils {
    public static final WeakHashMap<View, Object> animatorMap = new WeakHashMap<>();

    private ViewCompatUtils() {
    }
}
