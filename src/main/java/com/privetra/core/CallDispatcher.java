package com.privetra.core;

/**
 * A client's dispatcher of asynchronous calls; the client holds it, and its calls run through
 * HttpClient.enqueue.
 */
public final class CallDispatcher {
}
