package com.privetra.core;

/**
 * One bit per child index (RecyclerView's ChildHelper.Bucket); a set bit marks a hidden child.
 * Removing an index moves the bits above it down by one, as the children behind it move.
 */
public final class ChildBucket {
    public long bits;
    public ChildBucket next;

    public final void set(int index) {
        if (index >= 64) {
            ensureNext();
            next.set(index - 64);
        } else {
            bits |= 1L << index;
        }
    }

    public final void clear(int index) {
        if (index >= 64) {
            if (next != null) {
                next.clear(index - 64);
            }
        } else {
            bits &= ~(1L << index);
        }
    }

    public final boolean isSet(int index) {
        if (index >= 64) {
            return next != null && next.isSet(index - 64);
        }
        return (bits & (1L << index)) != 0;
    }

    /** Drops the bit at index, shifting the higher ones down; returns whether it was set. */
    public final boolean remove(int index) {
        if (index >= 64) {
            return next != null && next.remove(index - 64);
        }
        long mask = 1L << index;
        boolean wasSet = (bits & mask) != 0;
        bits &= ~mask;
        mask = mask - 1;
        long before = bits & mask;
        long after = bits & ~mask;
        bits = before | Long.rotateRight(after, 1);
        if (next != null) {
            if (next.isSet(0)) {
                set(63);
            }
            next.remove(0);
        }
        return wasSet;
    }

    private void ensureNext() {
        if (next == null) {
            next = new ChildBucket();
        }
    }
}
