package com.privetra.core;

import java.io.Closeable;
import java.io.InterruptedIOException;

/**
 * A stream of bytes to read: read moves up to byteCount bytes to the end of sink and returns how
 * many, or -1 once the source is exhausted. A timeout or interrupt surfaces as
 * InterruptedIOException; other I/O failures are rethrown unchanged without being declared.
 */
public interface DataSource extends Closeable {
    long read(ByteSink sink, long byteCount) throws InterruptedIOException;

    Timeout timeout();
}
