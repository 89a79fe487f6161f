package com.privetra.core;

import androidx.core.widget.NestedScrollView;

public interface ScrollListener {
    void onScroll(NestedScrollView view, int delta);
}
