package com.privetra.core;

/**
 * Told when a ToastView leaves the window.
 */
public interface ToastListener {
    void onDismissed(ToastView view);
}
