package com.privetra.core;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The accessibility delegate of a RecyclerView. Its items get itemDelegate (an
 * AccessibilityDelegateCompat2 of kind 0), which reads the list through recyclerView.
 */
public class RecyclerDelegate extends AccessibilityDelegateCompat {
    public final RecyclerView recyclerView;
    public final AccessibilityDelegateCompat2 itemDelegate;

    public RecyclerDelegate(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.itemDelegate = new AccessibilityDelegateCompat2(this);
    }
}
