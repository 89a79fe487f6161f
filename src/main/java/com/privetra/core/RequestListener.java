package com.privetra.core;

/**
 * A listener handed to a request through its RequestConfig; kinds of events (timeout errors in
 * TimeoutErrorListener) are added by the interfaces that extend it.
 */
public interface RequestListener {
}
