package com.privetra.core;

import android.app.Notification;

/**
 * From API 24 the builder takes the extras itself (setExtras); nothing is left to copy.
 */
public final class ExtrasCompat {
    public static void apply(Notification.Builder builder) {
    }
}
