package com.privetra.core;

import android.view.View;

/**
 * Shows a scrolling view's indicators: the top one while it can scroll up, the bottom one while it
 * can scroll down; either may be null.
 */
public final class ScrollIndicatorHelper {
    public static void update(View view, View top, View bottom) {
        if (top != null) {
            top.setVisibility(view.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
        }
        if (bottom != null) {
            bottom.setVisibility(view.canScrollVertically(1) ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
