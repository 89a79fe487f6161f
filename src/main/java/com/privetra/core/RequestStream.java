package com.privetra.core;

import java.io.Closeable;

/**
 * The writing side of a multiplexed connection that a RequestFactory makes: it writes this side's
 * frames to the connection's sink; closing it closes the sink.
 */
public interface RequestStream extends Closeable {
}
