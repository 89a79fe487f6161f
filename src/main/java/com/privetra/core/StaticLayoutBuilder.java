package com.privetra.core;

import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Starts a StaticLayout.Builder over the first end characters of text (AutoSizeTextHelper lays out
 * the whole text to measure it).
 */
public final class StaticLayoutBuilder {
    private StaticLayoutBuilder() {
    }

    public static StaticLayout.Builder obtain(CharSequence text, int end, TextPaint paint, int width) {
        return StaticLayout.Builder.obtain(text, 0, end, paint, width);
    }
}
