/*
 * Forwarding stream over a DataSource that also holds a CacheSnapshot; closing it closes the
 * snapshot first, then the underlying stream.
 */
package com.privetra.core;

import java.io.IOException;

public final class DelegatingSink extends ForwardingStream {
    public final CacheSnapshot delegate;

    @Override
    public final void close() throws IOException {
        this.delegate.close();
        super.close();
    }

    public DelegatingSink(DataSource source, CacheSnapshot cacheSnapshot) {
        super(source);
        this.delegate = cacheSnapshot;
    }
}
