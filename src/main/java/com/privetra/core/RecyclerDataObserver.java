/*
 * Tells every registered RecyclerView, from last to first, that its whole data set changed. Each
 * one is marked as structure-changed, and a layout is requested unless its adapter helper still
 * holds pending updates.
 */
package com.privetra.core;

import android.database.Observable;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerDataObserver extends Observable {

    public final void invalidateAll() {
        for (int i = super.mObservers.size() - 1; i >= 0; i--) {
            // Registered observers must be RecyclerViewHolder instances, or this cast fails.
            RecyclerView recyclerView = ((RecyclerViewHolder) super.mObservers.get(i)).recyclerView;
            recyclerView.assertNotInLayoutOrScroll(null);
            recyclerView.state.structureChanged = true;
            recyclerView.processDataSetCompletelyChanged(true);
            if (!recyclerView.adapterHelper.hasPendingUpdates()) {
                recyclerView.requestLayout();
            }
        }
    }
}
