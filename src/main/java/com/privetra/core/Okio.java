package com.privetra.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.logging.Logger;

public abstract class Okio {
  public static final Logger logger = Logger.getLogger(Okio.class.getName());

  /** Returns a new source that buffers reads from {@code source}. */
  public static SourceBuffer buffer(Source source) {
    // Null arguments are rejected at once with IllegalArgumentException naming the parameter,
    // rather than failing later on use.
    if (source == null) throw new IllegalArgumentException("source == null");
    return new SourceBuffer(source);
  }

  /** Returns a new sink that buffers writes to {@code sink}. */
  public static SinkBuffer bufferSink(Sink sink) {
    if (sink == null) throw new IllegalArgumentException("sink == null");
    return new SinkBuffer(sink);
  }

  /** Returns a source that reads from {@code file}. */
  public static StreamSource fileSource(File file) throws FileNotFoundException {
    if (file == null) throw new IllegalArgumentException("file == null");
    // The file is opened here, so a missing file throws FileNotFoundException now, not on the
    // first read.
    return new StreamSource(new FileInputStream(file),new Timeout());
  }

}
