package com.privetra.core;

import android.util.Log;

/**
 * Shared int constants that callers read before a branch, all zero, and the text form of a
 * failure for log lines.
 */
public final class Constants2 {
    public static int DEFAULT_VALUE = 0;
    public static int VALUE = 0;
    public static int ZERO = 0;
    public static int code = 0;
    public static int flag = 0;
    public static int level = 0;
    public static int state = 0;
    public static int value = 0;

    /** The stack trace of t, as logs print it. */
    public static String describe(Throwable t) {
        return Log.getStackTraceString(t);
    }
}
