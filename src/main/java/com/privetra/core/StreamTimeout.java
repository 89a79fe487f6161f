package com.privetra.core;

import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;

/**
 * The write timeout of a MultiplexedStream: when it fires on the watchdog thread the stream is
 * cancelled, and exitOrThrow then reports it as a SocketTimeoutException.
 */
public final class StreamTimeout extends Timeout2 {
    public final MultiplexedStream stream;

    public StreamTimeout(MultiplexedStream stream) {
        this.stream = stream;
    }

    @Override
    public void timedOut() {
        stream.closeLater(MultiplexedStream.CANCEL);
    }

    @Override
    public java.io.IOException newTimeoutException(java.io.IOException cause) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        if (cause != null) {
            socketTimeoutException.initCause(cause);
        }
        return socketTimeoutException;
    }

    /** Leaves the timed section; throws when the timeout fired meanwhile. */
    public void exitOrThrow() throws InterruptedIOException {
        if (exit()) throw (InterruptedIOException) newTimeoutException(null);
    }
}
