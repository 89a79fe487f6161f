package com.privetra.core;

/**
 * Wraps byte inputs in buffers.
 */
public final class Streams {
    private Streams() {
    }

    /** A buffered reader of source; a null source is rejected at once. */
    public static BufferedInput buffer(ByteInput source) {
        if (source == null) throw new IllegalArgumentException("source == null");
        return new BufferedInput(source);
    }
}
