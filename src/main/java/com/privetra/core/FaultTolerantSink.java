/*
 * Forwards writes, flushes and closes to a delegate sink. The first IOException from any of them
 * sets a sticky failed flag and calls onIoFailure instead of reaching the caller. After that,
 * writes only consume their input, and flush and close do nothing.
 */
package com.privetra.core;

import java.io.IOException;

/**
 * A {@link DataSink} which suppresses {@link IOException}s thrown
 * from any operation.
 */
public abstract class FaultTolerantSink extends ForwardingSink {
    /**
     * Nothing in this class resets it, so one failure turns off all later forwarding.
     */
    public boolean failed;

    public FaultTolerantSink(DataSink delegate) {
        super(delegate);
    }

    @Override
    public final void write(ByteSink source, long byteCount) {
        if (failed) {
            // Drops the bytes from the source as if they were written: writing 100 bytes after a
            // failure removes those 100 from source.
            source.skip(byteCount);
            return;
        }
        try {
             super.write(source, byteCount);
        } catch (IOException e) {
            failed = true;
            onIoFailure();
        }
    }

    @Override
    public final void flush() {
        if (failed) return; // Already encountered transient IOException.
        try {
             super.flush();
        } catch (IOException e) {
            failed = true;
            onIoFailure();
        }
    }

    @Override
    public final void close() {
        if (failed) {
            return; // Already encountered transient IOException.
        }
        try {
             super.close();
        } catch (IOException e) {
            failed = true;
            onIoFailure();
        }
    }

    /**
     * Runs right after failed is set, so these methods call it at most once unless failed is
     * cleared.
     */
    public abstract void onIoFailure();
}
