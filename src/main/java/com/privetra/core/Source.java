package com.privetra.core;

/**
 * A byte source as Okio and the HTTP codec name it; Okio.buffer wraps one in a SourceBuffer.
 */
public interface Source extends DataSource {
}
