package com.privetra.core;

import java.io.IOException;
import java.net.ProtocolException;

/**
 * A request body buffered whole in content, so it can be sent again on a retry
 * (Http1Codec.setEventListener writes it). With a limit (-1 for none), writing past it, or closing
 * short of it, throws ProtocolException.
 */
public final class BufferedRequestBody implements Sink {
    public final ByteSink content = new ByteSink();
    public final int limit;
    public boolean closed;

    public BufferedRequestBody() {
        this(-1);
    }

    public BufferedRequestBody(int limit) {
        this.limit = limit;
    }

    @Override
    public void write(ByteSink source, long byteCount) throws IOException {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        if (limit != -1 && content.size > limit - byteCount) {
            throw new ProtocolException("exceeded content-length limit of " + limit + " bytes");
        }
        content.write(source, byteCount);
    }

    @Override
    public void flush() {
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
        if (content.size < limit) {
            throw new ProtocolException("content-length promised " + limit + " bytes, but received " + content.size);
        }
    }

    /** The count of bytes buffered. */
    public long contentLength() {
        return content.size;
    }
}
