/*
 * Constant state for StatefulDrawable that carries a LongObjectMap and an IntObjectMap. Each
 * newDrawable call builds a StatefulDrawable on top of this state.
 */
package com.privetra.core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class DrawableStateWrapper extends ContainerDrawableState
{
    public static final int DEFAULT_FLAGS;

    public LongObjectMap map;

    public IntObjectMap cache;

    static
    {
        DEFAULT_FLAGS = 0;
    }

    public DrawableStateWrapper(DrawableStateWrapper DrawableState, StatefulDrawable DrawableContainer, Resources resources)
    {
        super(DrawableState, DrawableContainer, resources);
        // A state copied from another one takes the source's two map references as they are;
        // mutate later replaces both with whatever their clone() returns.
        if (DrawableState != null)
        {
            map = DrawableState.map;
            cache = DrawableState.cache;
        } else
        {
            map = new LongObjectMap();
            cache = new IntObjectMap();
        }
    }

    @Override
    public final void mutate()
    {
        map = map.clone();
        cache = cache.clone();
    }

    @Override
    public final Drawable newDrawable()
    {
        // Passes a null Resources through unchanged; the overload below passes the caller's
        // Resources instead.
        return new StatefulDrawable(this, null);
    }

    @Override
    public final Drawable newDrawable(Resources resources)
    {
        return new StatefulDrawable(this, resources);
    }
}
