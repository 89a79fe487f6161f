package com.privetra.core;

import java.io.InterruptedIOException;
import java.net.ProtocolException;

/**
 * A chunked response body (Transfer-Encoding: chunked) read from Http1Codec's connection: each
 * chunk is a hex size line (extensions after ';' ignored), the bytes and a CRLF; a zero size ends
 * it, after which the trailer headers are read and dropped. call is the call the body belongs to.
 */
public final class ChunkedSource extends Http1BodySource {
    public final HttpCall call;
    /** Bytes left in the current chunk; -1 before the first chunk. */
    public long bytesRemainingInChunk = -1L;
    public boolean hasMoreChunks = true;

    public ChunkedSource(Http1Codec codec, HttpCall call) {
        super(codec);
        this.call = call;
    }

    @Override
    public long read(ByteSink sink, long byteCount) throws InterruptedIOException {
        checkRead(byteCount);
        if (!hasMoreChunks) {
            return -1;
        }
        if (bytesRemainingInChunk == 0 || bytesRemainingInChunk == -1) {
            readChunkSize();
            if (!hasMoreChunks) {
                return -1;
            }
        }
        long read = connection().read(sink, Math.min(byteCount, bytesRemainingInChunk));
        if (read == -1) {
            endOfInput(false);
            throw sneakyThrow(new ProtocolException("unexpected end of stream"));
        }
        bytesRemainingInChunk -= read;
        return read;
    }

    private void readChunkSize() {
        // The CRLF that ends the previous chunk's bytes.
        if (bytesRemainingInChunk != -1) {
            connection().readLine();
        }
        String line = connection().readLine();
        if (line == null) {
            endOfInput(false);
            throw sneakyThrow(new ProtocolException("unexpected end of stream"));
        }
        line = line.trim();
        int extension = line.indexOf(';');
        String hex = extension == -1 ? line : line.substring(0, extension).trim();
        try {
            bytesRemainingInChunk = Long.parseLong(hex, 16);
        } catch (NumberFormatException e) {
            throw sneakyThrow(new ProtocolException(
                    "expected chunk size and optional extensions but was \"" + line + "\""));
        }
        if (bytesRemainingInChunk < 0) {
            throw sneakyThrow(new ProtocolException(
                    "expected chunk size and optional extensions but was \"" + line + "\""));
        }
        if (bytesRemainingInChunk == 0L) {
            hasMoreChunks = false;
            codec.readHeaders();
            endOfInput(true);
        }
    }

    /** Closing before the last chunk leaves the connection unusable for another request. */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (hasMoreChunks) {
            endOfInput(false);
        }
        closed = true;
    }
}
