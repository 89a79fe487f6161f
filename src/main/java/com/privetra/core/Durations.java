package com.privetra.core;

/**
 * Time units in milliseconds.
 */
public final class Durations {
    /** One hour. */
    public static final long UNIT = 60L * 60L * 1000L;
}
