package com.privetra.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The app's list row holder: a RecyclerView holder over its item view. */
public abstract class BaseViewHolder extends ItemHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** The item's position in the last layout (RecyclerView's getLayoutPosition), kept under this name. */
    public int getWidth() {
        return position;
    }

    /** Whether the item was removed from the adapter (flag 8, RecyclerView's isRemoved). */
    public boolean getHeight() {
        return (flags & 8) != 0;
    }
}
