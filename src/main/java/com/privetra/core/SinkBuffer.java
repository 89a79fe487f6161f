package com.privetra.core;

import java.io.IOException;

/**
 * A sink that collects writes in buffer and hands them to its downstream sink on flush and
 * close.
 */
public final class SinkBuffer implements Sink {
    public final ByteSink buffer = new ByteSink();
    public final Sink sink;
    public boolean closed;

    public SinkBuffer(Sink sink) {
        this.sink = sink;
    }

    @Override
    public void write(ByteSink source, long byteCount) throws IOException {
        if (closed) throw new IllegalStateException("closed");
        buffer.write(source, byteCount);
    }

    @Override
    public void flush() throws IOException {
        if (closed) throw new IllegalStateException("closed");
        if (buffer.size() > 0) {
            sink.write(buffer, buffer.size());
        }
        sink.flush();
    }

    @Override
    public Timeout timeout() {
        return sink.timeout();
    }

    /** Writes what is buffered, then closes the sink; the first failure is rethrown. */
    @Override
    public void close() throws IOException {
        if (closed) return;
        Throwable thrown = null;
        try {
            if (buffer.size() > 0) {
                sink.write(buffer, buffer.size());
            }
        } catch (Throwable e) {
            thrown = e;
        }
        try {
            sink.close();
        } catch (Throwable e) {
            if (thrown == null) thrown = e;
        }
        closed = true;
        if (thrown instanceof IOException) throw (IOException) thrown;
        if (thrown instanceof RuntimeException) throw (RuntimeException) thrown;
        if (thrown instanceof Error) throw (Error) thrown;
    }
}
