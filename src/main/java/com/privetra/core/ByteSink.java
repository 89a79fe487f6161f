package com.privetra.core;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * An in-memory OutputSink: collects a request body's bytes so they can be read back as text or
 * sent.
 */
public final class ByteSink extends ByteArrayOutputStream implements OutputSink {
    /** Everything written so far, decoded as UTF-8. */
    public String readUtf8() {
        return new String(toByteArray(), StandardCharsets.UTF_8);
    }

    /** The count of bytes held, kept equal to size(). */
    public long size;

    @Override
    public synchronized void write(int b) {
        super.write(b);
        size = count;
    }

    @Override
    public synchronized void write(byte[] b, int off, int len) {
        super.write(b, off, len);
        size = count;
    }

    @Override
    public synchronized void reset() {
        super.reset();
        size = count;
    }

    /** Moves the first byteCount bytes of source to the end of this buffer. */
    public void write(ByteSink source, long byteCount) {
        if (byteCount < 0 || byteCount > source.count) {
            throw new IllegalArgumentException("byteCount " + byteCount + " > size " + source.count);
        }
        write(source.buf, 0, (int) byteCount);
        source.skip(byteCount);
    }

    /** Drops the first byteCount bytes (all of them when fewer are held). */
    public synchronized void skip(long byteCount) {
        int n = (int) Math.min(Math.max(byteCount, 0L), count);
        System.arraycopy(buf, n, buf, 0, count - n);
        count -= n;
        size = count;
    }

    /** Removes the first byteCount bytes and returns them. */
    public synchronized byte[] readByteArray(long byteCount) {
        if (byteCount < 0 || byteCount > count) {
            throw new IllegalArgumentException("byteCount " + byteCount + " > size " + count);
        }
        byte[] bytes = java.util.Arrays.copyOf(buf, (int) byteCount);
        skip(byteCount);
        return bytes;
    }

    /** Nothing is held back, so there is nothing to flush. */
    @Override
    public void flush() {
    }

    /** Copies byteCount bytes from offset to the end of out, leaving this buffer unchanged. */
    public synchronized void copyTo(ByteSink out, long offset, long byteCount) {
        if (offset < 0 || byteCount < 0 || offset + byteCount > count) {
            throw new IllegalArgumentException("offset " + offset + " byteCount " + byteCount + " size " + count);
        }
        out.write(buf, (int) offset, (int) byteCount);
    }

    /** Drops everything held. */
    public void clear() {
        reset();
    }
}
