package com.privetra.core;

import android.os.Build;

/**
 * The platform level that decides whether a context needs tinting resources
 * (ThemedContextWrapper.ensureThemedResources).
 */
public final class TintResourceConfig {
    public static final int level = Build.VERSION.SDK_INT;

    private TintResourceConfig() {
    }
}
