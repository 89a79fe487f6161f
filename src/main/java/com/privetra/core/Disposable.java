/*
 * Declares a resource that can be disposed and asked whether disposed.
 */
package com.privetra.core;

public interface Disposable {
    void dispose();
    boolean isDisposed();
}
