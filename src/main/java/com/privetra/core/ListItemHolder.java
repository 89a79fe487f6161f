package com.privetra.core;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One prefetch task of a list (RecyclerView's GapWorker.Task): the list to prefetch in, whether it
 * must run now (pinned), how fast the list scrolls toward the item (priority), and the item's
 * distance from the visible part (position). ItemOrderComparator orders these.
 */
public final class ListItemHolder {
    public boolean pinned;
    public int priority;
    public int position;
    public RecyclerView recyclerView;
    public int itemPosition;

    /** Empties the task so it can be reused. */
    public final void clear() {
        pinned = false;
        priority = 0;
        position = 0;
        recyclerView = null;
        itemPosition = 0;
    }
}
