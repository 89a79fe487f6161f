package com.privetra.core;

/**
 * Decides which physics fixtures collide (ApkUpdater.shouldCollide is the rule).
 */
public interface ContactFilter {
    static boolean shouldCollide(Fixture first, Fixture second) {
        return ApkUpdater.shouldCollide(first, second);
    }
}
