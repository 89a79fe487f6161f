package com.privetra.core;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps which of the list's children are hidden, that is still shown while they animate out
 * (RecyclerView's ChildHelper); bucket marks them by child index.
 */
public final class ChildViewHelper {
    public final RecyclerViewCallback callback;
    public final ChildBucket bucket = new ChildBucket();
    public final List<View> hiddenViews = new ArrayList<>();

    public ChildViewHelper(RecyclerViewCallback callback) {
        this.callback = callback;
    }

    /** Marks the child as hidden. */
    public final void hideView(View view) {
        int index = callback.recyclerView.indexOfChild(view);
        if (index >= 0) {
            bucket.set(index);
        }
        if (!hiddenViews.contains(view)) {
            hiddenViews.add(view);
        }
    }

    /** Forgets the view's hidden mark; true when it had one. */
    public final boolean unhideView(View view) {
        return hiddenViews.remove(view);
    }
}
