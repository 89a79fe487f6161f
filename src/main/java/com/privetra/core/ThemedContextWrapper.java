/*
 * ContextWrapper base created with no base context, plus a shared lock object and a static helper
 * that checks whether a context's resources are ThemedResources.
 */
package com.privetra.core;

import android.content.Context;
import android.content.ContextWrapper;

public abstract class ThemedContextWrapper extends ContextWrapper {
    public static final Object lock = new Object();

    public static void ensureThemedResources(Context context) {
        if (!(context.getResources() instanceof ThemedResources)) {
            context.getResources();
            int i = TintResourceConfig.level;
        }
    }

    protected ThemedContextWrapper() {
        super(null);
    }
}
