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
}
