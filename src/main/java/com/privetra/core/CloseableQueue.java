package com.privetra.core;

import java.io.Closeable;

/**
 * The reading side of a multiplexed connection that a RequestFactory makes: it takes the peer's
 * frames off the connection in order; closing it closes the connection's source.
 */
public interface CloseableQueue extends Closeable {
}
