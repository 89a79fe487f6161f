package com.privetra.core;

/**
 * State read before formatting a decimal.
 */
public final class DecimalConfig {
    public static int state = 0;
}
