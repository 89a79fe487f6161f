package com.privetra.core;

import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * A source that passes every call to the source it wraps; subclasses add to close or read.
 */
public abstract class ForwardingStream implements DataSource {
    private final DataSource source;

    public ForwardingStream(DataSource source) {
        if (source == null) throw new IllegalArgumentException("delegate == null");
        this.source = source;
    }

    @Override
    public long read(ByteSink sink, long byteCount) throws InterruptedIOException {
        return source.read(sink, byteCount);
    }

    @Override
    public Timeout timeout() {
        return source.timeout();
    }

    @Override
    public void close() throws IOException {
        source.close();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + source + ")";
    }
}
