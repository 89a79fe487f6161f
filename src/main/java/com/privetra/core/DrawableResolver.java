/*
 * Looks up drawables and colour state lists by resource id through the context. A missing resource
 * gives null instead of an exception, so callers such as DrawableManager decide whether absence is
 * an error.
 */
package com.privetra.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Resolves drawable and colour resource ids against the context's theme. A missing resource gives
 * null.
 */
public final class DrawableResolver {
    /**
     * Same lookup as getDrawable.
     */
    public static Drawable resolve(Context context, int resId) {
        return getDrawable(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        try {
            return context.getDrawable(resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        try {
            return context.getColorStateList(resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
