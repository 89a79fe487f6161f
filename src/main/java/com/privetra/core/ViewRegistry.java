package com.privetra.core;

import java.util.concurrent.ConcurrentHashMap;

public final class ViewRegistry {

    /**
     * Raw map; ConcurrentHashMap rejects null keys and values.
     */
    public final ConcurrentHashMap entries = new ConcurrentHashMap<>();
}
