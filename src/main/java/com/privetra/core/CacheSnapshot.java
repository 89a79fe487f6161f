package com.privetra.core;

import java.io.Closeable;

/**
 * A snapshot of the entry named by {@code key}.
 * <p>
 * <p>The caller must close it to free its sources.
 */
public final class CacheSnapshot implements Closeable {
    public final String key;
    public final long sequence;
    public final DataSource[] sources;
    public final DiskCache metadata;
    public CacheSnapshot(DiskCache metadata, String key, long sequence,
                         DataSource[] sources) {
        this.metadata = metadata;

        this.key = key;
        this.sequence = sequence;
        this.sources = sources;
    }

    @Override
    public void close() {
        for (DataSource in : sources) {
            HttpUtil.closeQuietly(in);
        }
    }
}
