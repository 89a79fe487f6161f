package com.privetra.core;

/** A lock shared by the storage and pay code around their permission and state checks. */
public final class SharedLock {
    public static final Object LOCK = new Object();
}
