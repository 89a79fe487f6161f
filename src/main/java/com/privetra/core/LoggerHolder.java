package com.privetra.core;

/**
 * The one trace logger of the app, read under three names.
 */
public final class LoggerHolder {
    public static final TraceLogger LOGGER = new TraceLogger();
    public static final TraceLogger logger = LOGGER;
    public static final TraceLogger instance = LOGGER;
}
