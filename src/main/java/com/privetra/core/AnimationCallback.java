package com.privetra.core;

/**
 * Told when an AnimationSequence starts and when all of its animations have ended.
 */
public interface AnimationCallback {
    void onStart();

    void onEnd();
}
