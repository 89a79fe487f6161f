package com.privetra.core;

import android.view.View;

/**
 * A parent that takes part in nested scrolling of both types (androidx's NestedScrollingParent2):
 * type 0 is a touch scroll, 1 a fling continuing without touch.
 */
public interface NestedScrollParent3 {
    boolean onStartNestedScroll(View child, View target, int axes, int type);

    void onNestedScrollAccepted(View child, View target, int axes, int type);

    void onStopNestedScroll(View target, int type);

    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type);

    void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type);
}
