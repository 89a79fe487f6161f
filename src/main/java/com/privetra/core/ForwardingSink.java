/*
 * Wraps another DataSink and passes write, flush, timeout and close straight to it, so a subclass
 * overrides only the calls it changes. The wrapped sink is fixed when constructed.
 */
package com.privetra.core;

import java.io.IOException;

/**
 * A sink that passes every call to the sink it wraps; FaultTolerantSink adds to it.
 */
public abstract class ForwardingSink implements DataSink {
    private final DataSink sink;

    public ForwardingSink(DataSink sink) {
        // A null sink fails here, at construction, rather than on the first write.
        if (sink == null) throw new IllegalArgumentException("delegate == null");
        this.sink = sink;
    }

    @Override
    public void write(ByteSink source, long byteCount) throws IOException {
        sink.write(source, byteCount);
    }

    @Override
    public void flush() throws IOException {
        sink.flush();
    }

    @Override
    public Timeout timeout() {
        return sink.timeout();
    }

    @Override
    public void close() throws IOException {
        sink.close();
    }

    @Override
    public String toString() {
        // Example: a subclass named Foo wrapping sink S prints as Foo(S).
        return getClass().getSimpleName() + "(" + sink + ")";
    }
}
