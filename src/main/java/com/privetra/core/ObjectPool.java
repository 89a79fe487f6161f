package com.privetra.core;

/**
 * A fixed-size pool of reusable objects (androidx Pools.SimplePool): poll takes the most recently
 * offered object or returns null, offer keeps an object while there is room. acquire is poll under
 * the name callers use. Both users pass kind 1; no other kind is used.
 */
public class ObjectPool {
    public final Object[] pool;
    public int poolSize;
    public final int kind;

    public ObjectPool(int maxPoolSize, int kind) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.pool = new Object[maxPoolSize];
        this.kind = kind;
    }

    public Object poll() {
        if (poolSize > 0) {
            int last = poolSize - 1;
            Object instance = pool[last];
            pool[last] = null;
            poolSize--;
            return instance;
        }
        return null;
    }

    /**
     * Returns false when the pool is full; offering an object already pooled throws.
     */
    public boolean offer(Object instance) {
        for (int i = 0; i < poolSize; i++) {
            if (pool[i] == instance) {
                throw new IllegalStateException("Already in the pool!");
            }
        }
        if (poolSize < pool.length) {
            pool[poolSize++] = instance;
            return true;
        }
        return false;
    }

    public final Object acquire() {
        return poll();
    }
}
