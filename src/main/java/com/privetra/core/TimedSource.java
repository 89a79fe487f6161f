package com.privetra.core;

/**
 * A byte source whose timeout is an IoTimeout (an HTTP body's source and the connection's).
 */
public interface TimedSource extends DataSource {
    @Override
    IoTimeout timeout();
}
