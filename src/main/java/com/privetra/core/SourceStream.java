package com.privetra.core;

/**
 * A byte source opened on a file (FileSources.fileSource); FileDataSource copies it to a sink.
 */
public interface SourceStream extends DataSource {
}
