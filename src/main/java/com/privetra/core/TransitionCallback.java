package com.privetra.core;

/**
 * Listener of a BaseTransition (androidx TransitionListenerAdapter): both hooks do nothing unless
 * overridden.
 */
public abstract class TransitionCallback {
    public void onStart() {
    }

    public void onComplete(BaseTransition transition) {
    }
}
