package com.privetra.core;

import java.io.File;

/**
 * The HTTP response cache on disk: its directory and the most bytes it may hold. Entries are
 * read back as CacheSnapshots.
 */
public final class DiskCache {
    public final File directory;
    public final long maxSize;

    public DiskCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }
}
