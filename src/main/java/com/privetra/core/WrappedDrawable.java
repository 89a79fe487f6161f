package com.privetra.core;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/** Wraps a drawable so that it can be tinted (CommonUtils3.wrapDrawable). */
public final class WrappedDrawable extends DrawableWrapper implements TintableDrawable {
    /**
     * The wrapped drawable under the name WrappedDrawableState writes: a fresh wrapper gets its
     * delegate here, and the wrapper takes it up before it draws or reports its size.
     */
    public Drawable delegate;
    /** Where the delegate reports invalidations: the wrapper itself. */
    public final Drawable.Callback callback = this;

    public WrappedDrawable(Drawable drawable) {
        super(drawable);
        this.delegate = drawable;
    }

    @Override
    public void setDrawable(Drawable drawable) {
        this.delegate = drawable;
        super.setDrawable(drawable);
    }

    /** Takes up a delegate that was assigned to the field. */
    private void syncDelegate() {
        if (delegate != getDrawable()) {
            setDrawable(delegate);
        }
    }

    @Override
    public void draw(android.graphics.Canvas canvas) {
        syncDelegate();
        super.draw(canvas);
    }

    @Override
    public int getIntrinsicWidth() {
        syncDelegate();
        return super.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        syncDelegate();
        return super.getIntrinsicHeight();
    }
}
