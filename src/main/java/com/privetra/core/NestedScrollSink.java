package com.privetra.core;

import android.view.View;

/**
 * A nested-scrolling parent that reports what it used of a child's unconsumed scroll (androidx's
 * NestedScrollingParent3), by adding it to consumed.
 */
public interface NestedScrollSink extends NestedScrollParent3 {
    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type,
            int[] consumed);
}
