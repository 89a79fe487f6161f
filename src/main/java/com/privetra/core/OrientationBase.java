package com.privetra.core;

import android.graphics.Rect;
import android.view.View;

/**
 * Start, end and size questions along one axis of a layout manager (RecyclerView's
 * OrientationHelper base); OrientationHelper answers them for either axis. tmpRect is scratch
 * space that every bounds call overwrites.
 */
public abstract class OrientationBase {
    public final LayoutManager layoutManager;
    public final Rect tmpRect = new Rect();

    public OrientationBase(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract int getEndAfterPadding();

    public abstract int getTransformedStartWithDecoration(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getMode();

    public abstract int getTransformedEndWithDecoration(View view);

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getStartAfterPadding();

    public abstract int getEnd();

    public abstract int getTotalSpace();

    public abstract void offsetChildren(int amount);
}
