package com.privetra.core;

/** The value that SettingClickHandler's message shows (set by whoever holds it; null when unset). */
public final class SharedValues {
    public static Object current;
}
