package com.privetra.core;

/**
 * Where an item's view was before or after a layout (ItemAnimator.ItemHolderInfo): its edges and
 * the kind of change.
 */
public class HolderInfo {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int changeFlags;

    /** Takes the edges of the holder's view. */
    public HolderInfo setFrom(ItemHolder holder) {
        left = holder.itemView.getLeft();
        top = holder.itemView.getTop();
        right = holder.itemView.getRight();
        bottom = holder.itemView.getBottom();
        return this;
    }
}
