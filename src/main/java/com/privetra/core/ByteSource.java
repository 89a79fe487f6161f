package com.privetra.core;

/**
 * A source of request-body bytes; a request body's media type (MimeType) is one.
 */
public interface ByteSource {
    /** A media type from its text, e.g. "application/json; charset=utf-8" (a MimeType). */
    static ByteSource parse(String text) {
        return MimeType.parse(text);
    }
}
