package com.privetra.core;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Callbacks waiting for a result that arrives later (e.g. a mini-program payment), by key.
 */
public class CallbackRegistry {
    public final Object lock = new Object();
    public final ConcurrentHashMap callbacks = new ConcurrentHashMap();
    public Object callback;
}
