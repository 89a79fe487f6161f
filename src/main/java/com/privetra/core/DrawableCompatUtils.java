package com.privetra.core;

import android.graphics.drawable.Drawable;

/**
 * Drawable helpers under the name the menu items use; wrapping is CommonUtils3's.
 */
public final class DrawableCompatUtils {
    private DrawableCompatUtils() {
    }

    public static Drawable wrapDrawable(Drawable drawable) {
        return CommonUtils3.wrapDrawable(drawable);
    }
}
