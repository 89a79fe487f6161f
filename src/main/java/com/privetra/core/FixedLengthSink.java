package com.privetra.core;

import java.io.IOException;
import java.net.ProtocolException;

/**
 * A request body of a promised length written to Http1Codec's sink. Writing more than promised,
 * or closing before all of it was written, throws ProtocolException; close moves the codec to
 * state 3 (reading the response headers).
 */
public final class FixedLengthSink implements Sink {
    public final Http1Codec codec;
    public long bytesRemaining;
    public boolean closed;

    public FixedLengthSink(Http1Codec codec, long bytesRemaining) {
        this.codec = codec;
        this.bytesRemaining = bytesRemaining;
    }

    @Override
    public void write(ByteSink source, long byteCount) throws IOException {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        if (byteCount < 0 || byteCount > source.size) {
            throw new IllegalArgumentException("byteCount " + byteCount + " > size " + source.size);
        }
        if (byteCount > bytesRemaining) {
            throw new ProtocolException("expected " + bytesRemaining + " bytes but received " + byteCount);
        }
        ((OutputSink) codec.sink).write(source, byteCount);
        bytesRemaining -= byteCount;
    }

    @Override
    public void flush() {
        if (closed) {
            return;
        }
        ((OutputSink) codec.sink).flush();
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }
        closed = true;
        if (bytesRemaining > 0) {
            throw new ProtocolException("unexpected end of stream");
        }
        codec.state = 3;
    }
}
