package com.privetra.core;

/**
 * The log level, read under two names (level and LEVEL); 0 logs nothing extra.
 */
public final class LogConfig {
    public static int level = 0;
    public static int LEVEL = 0;
}
