package com.privetra.core;

/**
 * The buffered source of a connection as an HTTP codec reads it; body sources (BaseTaskState)
 * wrap its timeout.
 */
public interface BufferedByteSource extends TimedSource {
}
