package com.privetra.core;

/**
 * The directives that CacheControl(Builder) takes; ints left at -1 mean absent.
 */
public final class Builder {
    public boolean noCache;
    public boolean noStore;
    public int maxStale = -1;
    public boolean onlyIfCached;
}
