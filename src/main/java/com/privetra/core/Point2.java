package com.privetra.core;

/**
 * A recorded position of an item (RecyclerView's ItemHolderInfo): its bounds. PoolEntry2 keeps one
 * for the start and one for the end of a layout change.
 */
public final class Point2 {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
