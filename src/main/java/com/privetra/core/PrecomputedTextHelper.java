package com.privetra.core;

import android.text.PrecomputedText;
import android.text.TextPaint;

/**
 * Builds PrecomputedText.Params on API 29 and later (appcompat's outlined Api29Impl calls);
 * callers check the API level first.
 */
public final class PrecomputedTextHelper {
    private PrecomputedTextHelper() {
    }

    /** Nothing needs preparing before a builder is made; kept as the callers' first step. */
    public static void prepare() {
    }

    public static PrecomputedText.Params.Builder newBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static PrecomputedText.Params build(PrecomputedText.Params.Builder builder) {
        return builder.build();
    }
}
