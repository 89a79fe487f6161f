package com.privetra.core;

/**
 * Settings for a CacheClient: the disk cache it uses (null for none).
 */
public final class CacheClientBuilder {
    public DiskCache cache;
}
