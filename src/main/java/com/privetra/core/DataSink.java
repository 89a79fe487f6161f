package com.privetra.core;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/**
 * Where bytes go: write moves byteCount bytes from the front of source.
 */
public interface DataSink extends Closeable, Flushable {
    void write(ByteSink source, long byteCount) throws IOException;

    @Override
    void flush() throws IOException;

    Timeout timeout();
}
