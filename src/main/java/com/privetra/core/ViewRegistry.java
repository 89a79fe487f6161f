package com.privetra.core;

import java.util.concurrent.ConcurrentHashMap;

public final class ViewRegistry extends CallbackRegistry {
    public static final ViewRegistry INSTANCE = new ViewRegistry();

    /**
     * Raw map; ConcurrentHashMap rejects null keys and values. The same map as callbacks: the pay
     * screen registers under that name and the WeChat reply removes under this one.
     */
    public final ConcurrentHashMap entries = callbacks;
}
