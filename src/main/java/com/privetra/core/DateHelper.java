package com.privetra.core;

/**
 * Date-format settings of the daily use counters.
 */
public final class DateHelper {
    /** The default (Locale.US, yyyyMMdd) mode. */
    public static final int MODE = 0;
    public static final int mode = MODE;
}
