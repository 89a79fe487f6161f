package com.privetra.core;

import android.view.View;

/**
 * Measures child views along one axis of a list: where a child starts on this axis and on the
 * other, the size on the other axis, and the end padding.
 */
public abstract class OrientationHelper2 {
    public abstract int getDecoratedStart(View view);

    public abstract int getDecoratedStartInOther(View view);

    public abstract int getModeInOther();

    public abstract int getEndPadding();
}
