package com.privetra.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list item holder as the item animator sees it (RecyclerView.ViewHolder's internals): its state
 * flags, the list it is in, and the holder it stands in for during a change animation (shadowed)
 * or that stands in for it (shadowing).
 */
public abstract class ItemHolder extends RecyclerView.ViewHolder {
    public static final int FLAG_INVALID = 4;
    public static final int FLAG_NOT_RECYCLABLE = 16;
    public static final int FLAG_TMP_DETACHED = 256;

    public RecyclerView ownerRecyclerView;
    public ItemHolder shadowedHolder;
    public ItemHolder shadowingHolder;
    /** How many callers still keep this holder from being recycled. */
    public int notRecyclableCount;

    public ItemHolder(View itemView) {
        super(itemView);
    }

    public final boolean isInvalid() {
        return (flags & FLAG_INVALID) != 0;
    }

    public final boolean isTmpDetached() {
        return (flags & FLAG_TMP_DETACHED) != 0;
    }

    /** Calls nest: the holder is recyclable again once every false has been matched by a true. */
    public final void setIsRecyclable(boolean recyclable) {
        notRecyclableCount = recyclable ? notRecyclableCount - 1 : notRecyclableCount + 1;
        if (notRecyclableCount < 0) {
            notRecyclableCount = 0;
        }
        if (notRecyclableCount == 0) {
            flags &= ~FLAG_NOT_RECYCLABLE;
        } else {
            flags |= FLAG_NOT_RECYCLABLE;
        }
    }
}
