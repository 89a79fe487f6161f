package com.privetra.core;

/**
 * Payment settings: the shortest time between two unforced product fetches (10 minutes), and
 * the log level and flag that the pay code reads.
 */
public final class PayConfig {
    public static final long FETCH_INTERVAL = 10 * 60 * 1000L;
    public static int level = 0;
    public static int flag = 0;
}
