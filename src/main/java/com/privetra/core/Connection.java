package com.privetra.core;

/**
 * The buffered byte source of a connection: the HTTP codecs read status and header lines from it
 * (readLine, without the line's CRLF) and frame readers read frames.
 */
public interface Connection extends DataSource {
    String readLine();
}
