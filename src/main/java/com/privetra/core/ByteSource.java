package com.privetra.core;

/**
 * A source of request-body bytes.
 */
public interface ByteSource {
}
