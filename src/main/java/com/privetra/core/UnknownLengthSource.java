package com.privetra.core;

import java.io.InterruptedIOException;

/**
 * A response body with neither a length nor chunking: it runs until the server closes the
 * connection, which is therefore never reused.
 */
public final class UnknownLengthSource extends Http1BodySource {
    public boolean inputExhausted;

    public UnknownLengthSource(Http1Codec codec) {
        super(codec);
    }

    @Override
    public long read(ByteSink sink, long byteCount) throws InterruptedIOException {
        checkRead(byteCount);
        if (inputExhausted) {
            return -1;
        }
        long read = connection().read(sink, byteCount);
        if (read == -1) {
            inputExhausted = true;
            endOfInput(true);
            return -1;
        }
        return read;
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (!inputExhausted) {
            endOfInput(false);
        }
        closed = true;
    }
}
