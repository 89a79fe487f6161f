package com.privetra.core;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands out item holders of a list (RecyclerView's Recycler): a holder of the item's type is taken
 * from the list's scrap, or made by the adapter, and bound to the position.
 */
public final class ViewRecycler {
    public final RecyclerView recyclerView;

    public ViewRecycler(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * The holder bound to position; deadlineNs is when the work must end (Long.MAX_VALUE: no
     * limit), which this recycler, binding at once, never runs past.
     */
    @SuppressWarnings("unchecked")
    public final RecyclerView.ViewHolder obtainViewHolder(int position, long deadlineNs) {
        RecyclerView.Adapter adapter = recyclerView.adapter;
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            throw new IndexOutOfBoundsException("Invalid item position " + position + recyclerView.exceptionLabel());
        }
        int type = adapter.getItemViewType(position);
        List<RecyclerView.ViewHolder> pool = recyclerView.scrap.get(type);
        RecyclerView.ViewHolder holder = pool != null && !pool.isEmpty() ? pool.remove(pool.size() - 1)
                : adapter.onCreateViewHolder(recyclerView, type);
        holder.itemViewType = type;
        holder.position = position;
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /** Takes the holder out of the scrap, if it is there. */
    public final void unscrap(RecyclerView.ViewHolder holder) {
        List<RecyclerView.ViewHolder> pool = recyclerView.scrap.get(holder.itemViewType);
        if (pool != null) {
            pool.remove(holder);
        }
    }

    /** Puts the holder into the scrap of its type for reuse. */
    public final void recycleHolder(RecyclerView.ViewHolder holder) {
        List<RecyclerView.ViewHolder> pool = recyclerView.scrap.get(holder.itemViewType);
        if (pool == null) {
            pool = new ArrayList<>();
            recyclerView.scrap.put(holder.itemViewType, pool);
        }
        holder.position = -1;
        if (!pool.contains(holder)) {
            pool.add(holder);
        }
    }
}
