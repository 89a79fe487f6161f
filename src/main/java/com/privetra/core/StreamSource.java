/*
 * Each read copies at most one chunk. It checks the timeout, reads into a fresh array of
 * min(byteCount, 8192) bytes and appends whatever the stream gave to sink. A request for 20000
 * bytes thus yields at most 8192, and possibly fewer. End of stream comes back as -1.
 */
package com.privetra.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;

/**
 * A source reading an InputStream, at most 8192 bytes a call, checking its timeout before each
 * read.
 */
public final class StreamSource implements Source, SourceStream {
    public final InputStream in;
    public final Timeout timeout;

    public StreamSource(InputStream in, Timeout timeout) {
        this.in = in;
        this.timeout = timeout;
    }

    @Override
    public long read(ByteSink sink, long byteCount) throws InterruptedIOException {
        if (byteCount < 0) throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        // A request for zero bytes returns at once, so neither the timeout nor the stream is
        // touched.
        if (byteCount == 0) return 0;
        timeout.throwIfReached();
        byte[] chunk = new byte[(int) Math.min(byteCount, 8192L)];
        int read;
        try {
            read = in.read(chunk, 0, chunk.length);
        } catch (InterruptedIOException e) {
            throw e;
        } catch (IOException e) {
            // Other IOExceptions are rethrown unchecked, since read declares only
            // InterruptedIOException.
            throw sneakyThrow(e);
        }
        if (read == -1) return -1;
        sink.write(chunk, 0, read);
        return read;
    }

    @Override
    public Timeout timeout() {
        return timeout;
    }

    @Override
    public void close() throws IOException {
        in.close();
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public String toString() {
        return "source(" + in + ")";
    }
}
