/*
 * Constant state that creates WrappedDrawable instances around a fresh drawable from the delegate
 * state. It forwards theme and configuration queries to that delegate.
 */
package com.privetra.core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class WrappedDrawableState extends Drawable.ConstantState {
    public final Drawable.ConstantState delegate;

    public WrappedDrawableState(Drawable.ConstantState delegate) {
        this.delegate = delegate;
    }

    @Override
    public Drawable newDrawable() {
        // Each newDrawable variant builds the wrapper empty, then sets its delegate and routes the
        // inner drawable's callbacks to the wrapper's callback object.
        WrappedDrawable clear = new WrappedDrawable(null);
        clear.delegate = delegate.newDrawable();
        clear.delegate.setCallback(clear.callback);
        return clear;
    }

    @Override
    public Drawable newDrawable(Resources res) {
        WrappedDrawable clear = new WrappedDrawable(null);
        clear.delegate = delegate.newDrawable(res);
        clear.delegate.setCallback(clear.callback);
        return clear;
    }

    @Override
    public Drawable newDrawable(Resources res, Resources.Theme theme) {
        WrappedDrawable clear = new WrappedDrawable(null);
        clear.delegate = delegate.newDrawable(res, theme);
        clear.delegate.setCallback(clear.callback);
        return clear;
    }

    @Override
    public boolean canApplyTheme() {
        return delegate.canApplyTheme();
    }

    @Override
    public int getChangingConfigurations() {
        return delegate.getChangingConfigurations();
    }
}
