package com.privetra.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Loads drawables by resource id for the app (one shared instance). getDrawable gives null for a
 * missing resource, or throws Resources.NotFoundException when failIfNotKnown is set.
 */
public final class DrawableManager {
    public static DrawableManager instance;

    public static synchronized DrawableManager get() {
        if (instance == null) {
            instance = new DrawableManager();
        }
        return instance;
    }

    public Drawable getDrawable(Context context, int resId, boolean failIfNotKnown) {
        Drawable drawable = DrawableResolver.getDrawable(context, resId);
        if (drawable == null && failIfNotKnown) {
            throw new Resources.NotFoundException("Drawable resource not found: 0x" + Integer.toHexString(resId));
        }
        return drawable;
    }
}
