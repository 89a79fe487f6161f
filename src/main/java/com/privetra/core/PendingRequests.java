package com.privetra.core;

/**
 * Listeners waiting for the result of a keyed request: pendingReplies maps a key to an ArrayList of
 * ValueListeners. Read and changed only while holding LOCK.
 */
public final class PendingRequests {
    public static final Object LOCK = new Object();
    public static final KeyValueMap pendingReplies = new KeyValueMap();

    private PendingRequests() {
    }
}
