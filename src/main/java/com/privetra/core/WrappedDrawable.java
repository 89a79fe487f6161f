package com.privetra.core;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/** Wraps a drawable so that it can be tinted (CommonUtils3.wrapDrawable). */
public final class WrappedDrawable extends DrawableWrapper implements TintableDrawable {
    public WrappedDrawable(Drawable drawable) {
        super(drawable);
    }
}
