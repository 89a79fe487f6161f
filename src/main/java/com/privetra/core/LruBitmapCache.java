package com.privetra.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A least-recently-used map holding at most maxSize entries; the eldest entry is dropped when a put
 * goes past it. DragCallback builds it as (6, 0): six entries, none evicted yet.
 */
public class LruBitmapCache extends LinkedHashMap<Object, Object> {
    public final int maxSize;
    /** How many entries were evicted so far, starting at the given count. */
    public int evictionCount;

    public LruBitmapCache(int maxSize, int evictionCount) {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
        this.evictionCount = evictionCount;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        if (size() > maxSize) {
            evictionCount++;
            return true;
        }
        return false;
    }
}
