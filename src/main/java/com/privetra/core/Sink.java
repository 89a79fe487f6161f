package com.privetra.core;

/**
 * A byte sink as Okio and the HTTP codec name it; Okio.bufferSink wraps one in a SinkBuffer.
 */
public interface Sink extends DataSink {
}
