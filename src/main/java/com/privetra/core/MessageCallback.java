package com.privetra.core;

/**
 * It has one abstract method, so a lambda or method reference can implement it.
 */
public interface MessageCallback {
    void deliver(String content);
}
