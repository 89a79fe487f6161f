package com.privetra.core;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes HTTP/2 frames (RFC 7540 section 4.1) to a connection's output: a 9-byte header (24-bit
 * length, type, flags, 31-bit stream id) and the payload. I/O failures are rethrown unchanged
 * without being declared.
 */
public final class FrameWriter {
    public static final int TYPE_DATA = 0x0;
    public static final int TYPE_RST_STREAM = 0x3;
    public static final int FLAG_END_STREAM = 0x1;

    public final OutputStream out;
    public boolean closed;

    public FrameWriter(OutputStream out) {
        this.out = out;
    }

    /** A DATA frame of the first byteCount bytes of source, with END_STREAM when outFinished. */
    public synchronized void data(boolean outFinished, int streamId, ByteSink source, int byteCount) {
        if (closed) throw sneakyThrow(new IOException("closed"));
        byte[] payload = source == null ? new byte[0] : source.readByteArray(byteCount);
        frameHeader(streamId, payload.length, TYPE_DATA, outFinished ? FLAG_END_STREAM : 0);
        write(payload);
    }

    /** A RST_STREAM frame ending the stream with errorCode. */
    public synchronized void rstStream(int streamId, int errorCode) {
        if (closed) throw sneakyThrow(new IOException("closed"));
        frameHeader(streamId, 4, TYPE_RST_STREAM, 0);
        write(new byte[] {(byte) (errorCode >>> 24), (byte) (errorCode >>> 16), (byte) (errorCode >>> 8),
                (byte) errorCode});
        flush();
    }

    public synchronized void flush() {
        if (closed) throw sneakyThrow(new IOException("closed"));
        try {
            out.flush();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    private void frameHeader(int streamId, int length, int type, int flags) {
        write(new byte[] {
                (byte) (length >>> 16), (byte) (length >>> 8), (byte) length,
                (byte) type, (byte) flags,
                (byte) ((streamId >>> 24) & 0x7f), (byte) (streamId >>> 16), (byte) (streamId >>> 8), (byte) streamId});
    }

    private void write(byte[] bytes) {
        try {
            out.write(bytes);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
