package com.privetra.core;

/**
 * It has one abstract method, so a lambda or method reference can implement it.
 */
public interface MessageCallback {
    void deliver(String content);

    /**
     * A Handler message for this callback (WeakContextHandler passes each one on); ignored unless
     * overridden.
     */
    default void onMessage(android.os.Message message) {
    }
}
