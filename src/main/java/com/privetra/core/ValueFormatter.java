package com.privetra.core;

/** The text form of a shared value, for messages. */
public final class ValueFormatter {
    public static String toText(Object value) {
        return String.valueOf(value);
    }
}
