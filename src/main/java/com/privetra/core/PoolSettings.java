package com.privetra.core;

/**
 * HTTP/2 settings as a peer sent them: values by setting id, and bit id of flags set for each
 * one present (id 4 is MAX_CONCURRENT_STREAMS).
 */
public final class PoolSettings {
    public int flags;
    public final int[] values = new int[10];

    public PoolSettings set(int id, int value) {
        if (id < 0 || id >= values.length) return this; // Unknown settings are ignored.
        flags |= 1 << id;
        values[id] = value;
        return this;
    }

    public boolean isSet(int id) {
        return (flags & (1 << id)) != 0;
    }
}
