package com.privetra.core;

import android.os.SystemClock;
import android.util.SparseArray;

/**
 * Drops repeated clicks: a click on the view id seen again within INTERVAL ms of its last
 * accepted click is filtered (isFiltered, also called isRepeated) and does not reset the time.
 */
public class ClickFilter {
    public static final ClickFilter instance = new ClickFilter();
    public static final long INTERVAL = 500L;

    public final SparseArray<Long> lastClicks = new SparseArray<>();

    public synchronized boolean isFiltered(int id) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastClicks.get(id);
        if (last != null && now - last < INTERVAL) {
            return true;
        }
        lastClicks.put(id, now);
        return false;
    }

    public boolean isRepeated(int id) {
        return isFiltered(id);
    }
}
