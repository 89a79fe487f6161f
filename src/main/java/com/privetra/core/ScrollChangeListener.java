package com.privetra.core;

import androidx.core.widget.NestedScrollView;

/**
 * Told when a NestedScrollView scrolls (WrapperHelper moves the scroll indicators).
 */
public interface ScrollChangeListener {
    void onScrollChanged(NestedScrollView nestedScrollView, int scrollY);
}
