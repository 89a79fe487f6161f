package com.privetra.core;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list's side of its child bookkeeping and item animations (RecyclerView's ChildHelper
 * callback and animator listener): the list and the child edits done on it.
 */
public final class RecyclerViewCallback {
    public final RecyclerView recyclerView;

    public RecyclerViewCallback(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** Removes the child at index, ending any animation on its view first. */
    public final void removeViewAt(int index) {
        android.view.View child = recyclerView.getChildAt(index);
        if (child != null) {
            child.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }
}
