package com.privetra.core;

/**
 * The current InfoConfig (the input log).
 */
public final class InfoRegistry {
    public static InfoConfig current = new InfoConfig("input");
}
