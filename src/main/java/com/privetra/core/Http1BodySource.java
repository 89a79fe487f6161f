package com.privetra.core;

/**
 * Shared part of Http1Codec's response body sources: the codec they read from, whether they are
 * closed, and the end of the body, which moves the codec from state 5 (reading the body) to 6 and
 * hands the stream back to the codec's ConnectionAllocator (reusable only after a clean end).
 */
public abstract class Http1BodySource implements Source {
    public final Http1Codec codec;
    public boolean closed;

    protected Http1BodySource(Http1Codec codec) {
        this.codec = codec;
    }

    /** The connection the body is read from. */
    protected final Connection connection() {
        return (Connection) codec.source;
    }

    @Override
    public Timeout timeout() {
        return connection().timeout();
    }

    /** Ends the body once; any state but 5 or 6 throws. */
    protected final void endOfInput(boolean reuseConnection) {
        if (codec.state == 6) {
            return;
        }
        if (codec.state != 5) {
            throw new IllegalStateException("state: " + codec.state);
        }
        codec.state = 6;
        ConnectionAllocator allocator = (ConnectionAllocator) codec.streamAllocation;
        if (allocator != null) {
            allocator.streamFinished(!reuseConnection, codec);
        }
    }

    protected final void checkRead(long byteCount) {
        if (byteCount < 0) {
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        }
        if (closed) {
            throw new IllegalStateException("closed");
        }
    }

    /** Throws a checked exception (a ProtocolException) that read does not declare. */
    @SuppressWarnings("unchecked")
    protected static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
