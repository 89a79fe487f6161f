package com.privetra.core;

/**
 * The image loader's HTTP client, built from a CacheClientBuilder; it keeps the builder's disk
 * cache.
 */
public final class CacheClient {
    public final DiskCache cache;

    public CacheClient(CacheClientBuilder builder) {
        this.cache = builder.cache;
    }
}
