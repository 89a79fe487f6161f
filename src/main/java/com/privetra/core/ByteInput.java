package com.privetra.core;

/**
 * A byte source that HPACK reads from; Streams.buffer wraps it in a BufferedInput.
 */
public interface ByteInput extends DataSource {
}
