package com.privetra.core;

/** String building helper: the text followed by the number. */
public final class TextUtil {
    public static String concat(String text, long value) {
        return text + value;
    }
}
