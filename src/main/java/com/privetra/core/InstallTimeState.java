package com.privetra.core;

/**
 * Set once initLibraries has recorded the install time; the class is also the lock for it.
 */
public final class InstallTimeState {
    public static volatile boolean recorded;
}
