package com.privetra.core;

import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * A source that reads its upstream source 8192 bytes at a time into buffer and serves reads from
 * there.
 */
public final class SourceBuffer implements Source {
    public final ByteSink buffer = new ByteSink();
    public final Source source;
    public boolean closed;

    public SourceBuffer(Source source) {
        this.source = source;
    }

    @Override
    public long read(ByteSink sink, long byteCount) throws InterruptedIOException {
        if (byteCount < 0) throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        if (closed) throw new IllegalStateException("closed");
        if (buffer.size() == 0) {
            long read = source.read(buffer, 8192L);
            if (read == -1) return -1;
        }
        long toRead = Math.min(byteCount, buffer.size());
        sink.write(buffer, toRead);
        return toRead;
    }

    /** True when nothing is buffered and the source has no more bytes. */
    public boolean exhausted() throws InterruptedIOException {
        if (closed) throw new IllegalStateException("closed");
        return buffer.size() == 0 && source.read(buffer, 8192L) == -1;
    }

    @Override
    public Timeout timeout() {
        return source.timeout();
    }

    @Override
    public void close() throws IOException {
        if (closed) return;
        closed = true;
        source.close();
        buffer.clear();
    }
}
