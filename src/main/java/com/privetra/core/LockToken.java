package com.privetra.core;

/**
 * A plain object to lock on (MainExecutor.lock).
 */
public final class LockToken {
    public LockToken() {
    }
}
