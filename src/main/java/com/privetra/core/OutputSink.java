package com.privetra.core;

/**
 * Where a request body (Payload) writes its bytes; ByteSink keeps them in memory.
 */
public interface OutputSink {
    void write(byte[] data, int offset, int length);

    /** Writes the text as UTF-8; returns this sink for chaining. */
    default OutputSink writeUtf8(String text) {
        byte[] bytes = text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        write(bytes, 0, bytes.length);
        return this;
    }

    /** Moves the first byteCount bytes of source here. */
    default void write(ByteSink source, long byteCount) {
        byte[] bytes = source.readByteArray(byteCount);
        write(bytes, 0, bytes.length);
    }

    /** Pushes out what is buffered; the in-memory sinks hold nothing back. */
    default void flush() {
    }

    /**
     * Reads source to its end and writes all of it here; returns the count of bytes. A timeout of
     * the source surfaces as UncheckedIOException.
     */
    default long writeAll(DataSource source) {
        try {
            ByteSink chunk = new ByteSink();
            long total = 0L;
            for (long read; (read = source.read(chunk, 8192L)) != -1L; total += read) {
                byte[] bytes = chunk.toByteArray();
                write(bytes, 0, bytes.length);
                chunk.clear();
            }
            return total;
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Releases what the sink holds; the in-memory sinks hold nothing. */
    default void close() throws java.io.IOException {
    }
}
