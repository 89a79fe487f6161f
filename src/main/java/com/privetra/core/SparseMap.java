package com.privetra.core;

/**
 * An int-keyed map on two parallel arrays (androidx SparseArrayCompat). Removed values are marked
 * DELETED and garbage is set; size and valueAt compact the arrays first.
 */
public final class SparseMap {
    public static final Object DELETED = new Object();

    public int[] keys = new int[10];
    public Object[] values = new Object[10];
    public int count;
    public boolean garbage;

    public final void gc() {
        int n = count;
        int kept = 0;
        for (int i = 0; i < n; i++) {
            Object value = values[i];
            if (value != DELETED) {
                if (i != kept) {
                    keys[kept] = keys[i];
                    values[kept] = value;
                    values[i] = null;
                }
                kept++;
            }
        }
        garbage = false;
        count = kept;
    }

    public final int size() {
        if (garbage) {
            gc();
        }
        return count;
    }

    public final Object valueAt(int index) {
        if (garbage) {
            gc();
        }
        return values[index];
    }
}
