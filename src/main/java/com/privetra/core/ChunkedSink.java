package com.privetra.core;

/**
 * A chunked request body written to Http1Codec's sink: each write is one chunk (hex size, CRLF,
 * bytes, CRLF); close writes the last, empty chunk and moves the codec to state 3 (reading the
 * response headers).
 */
public final class ChunkedSink implements Sink {
    public final Http1Codec codec;
    public boolean closed;

    public ChunkedSink(Http1Codec codec) {
        this.codec = codec;
    }

    private OutputSink out() {
        return (OutputSink) codec.sink;
    }

    @Override
    public void write(ByteSink source, long byteCount) {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        if (byteCount == 0) {
            return;
        }
        out().writeUtf8(Long.toHexString(byteCount)).writeUtf8("\r\n");
        out().write(source, byteCount);
        out().writeUtf8("\r\n");
    }

    @Override
    public synchronized void flush() {
        if (closed) {
            return;
        }
        out().flush();
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public synchronized void close() {
        if (closed) {
            return;
        }
        closed = true;
        out().writeUtf8("0\r\n\r\n");
        codec.state = 3;
    }
}
