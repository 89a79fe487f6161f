package com.privetra.core;

/**
 * The pay flow's log; it writes to DebugLog.
 */
public final class DebugLogger {
    public static void log(String msg) {
        DebugLog.log(msg);
    }
}
