package com.privetra.core;

/**
 * The multiplexed (HTTP/2) side of a pooled connection: the settings its peer sent, which bound
 * how many streams it may carry.
 */
public final class ResourceHolder {
    public final PoolSettings settings = new PoolSettings();
}
