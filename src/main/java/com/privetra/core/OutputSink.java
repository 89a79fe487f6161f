package com.privetra.core;

/**
 * Where a request body (Payload) writes its bytes; ByteSink keeps them in memory.
 */
public interface OutputSink {
    void write(byte[] data, int offset, int length);
}
