package com.privetra.core;

import java.io.InterruptedIOException;
import java.net.ProtocolException;

/**
 * A response body of a known length (Content-Length), read from Http1Codec's connection. An empty
 * body ends at once; a connection that closes early throws ProtocolException and is not reused.
 */
public final class FixedLengthSource extends Http1BodySource {
    public long bytesRemaining;

    public FixedLengthSource(Http1Codec codec, long length) {
        super(codec);
        this.bytesRemaining = length;
        if (bytesRemaining == 0) {
            endOfInput(true);
        }
    }

    @Override
    public long read(ByteSink sink, long byteCount) throws InterruptedIOException {
        checkRead(byteCount);
        if (bytesRemaining == 0) {
            return -1;
        }
        long read = connection().read(sink, Math.min(bytesRemaining, byteCount));
        if (read == -1) {
            endOfInput(false);
            throw sneakyThrow(new ProtocolException("unexpected end of stream"));
        }
        bytesRemaining -= read;
        if (bytesRemaining == 0) {
            endOfInput(true);
        }
        return read;
    }

    /** Closing before the end leaves the connection unusable for another request. */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (bytesRemaining != 0) {
            endOfInput(false);
        }
        closed = true;
    }
}
