package com.privetra.core;

import java.io.EOFException;
import java.io.IOException;

import okio.ByteString;

/**
 * A ByteInput read through buffer, 8192 bytes at a time: require makes sure enough bytes are
 * buffered, and the reads take them from the front. An early end of the input throws
 * EOFException; I/O failures are rethrown unchanged, without being declared.
 */
public final class BufferedInput {
    public final ByteSink buffer = new ByteSink();
    public final ByteInput source;

    public BufferedInput(ByteInput source) {
        this.source = source;
    }

    /** Buffers at least byteCount bytes or throws EOFException. */
    public void require(long byteCount) {
        try {
            while (buffer.size() < byteCount) {
                if (source.read(buffer, 8192L) == -1) {
                    throw new EOFException();
                }
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public byte readByte() {
        require(1L);
        return buffer.readByteArray(1L)[0];
    }

    public ByteString readByteString(long byteCount) {
        require(byteCount);
        return ByteString.of(buffer.readByteArray(byteCount));
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
