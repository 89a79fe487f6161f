package com.privetra.core;

import android.app.Notification;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;

/**
 * These wrap APIs added in Android 10 (API 29); callers must check the SDK level before calling
 * them.
 */
public abstract class CompatHelper {
    public static FontFamily.Builder createFontFamilyBuilder(Font font) {
        return new FontFamily.Builder(font);
    }

    /**
     * The noOp methods have empty bodies and do nothing.
     */
    public static void noOp1() {}

    public static void clearBubbleMetadata(Notification.Builder builder) {
        // Passing null removes any bubble metadata from the builder.
        builder.setBubbleMetadata(null);
    }

    public static void setContextualActions(Notification.Builder builder, boolean set) {
        builder.setAllowSystemGeneratedContextualActions(set);
    }

    public static void addFont(FontFamily.Builder builder, Font font) {
        builder.addFont(font);
    }

    public static void noOp2() {}

    public static void noOp3() {}

    /**
     * Weight must be 1 to 1000 and slant upright (0) or italic (1); other values make FontStyle
     * throw.
     */
    public static FontStyle createFontStyle(int weight, int slant) {
        return new FontStyle(weight, slant);
    }

    public static Typeface.CustomFallbackBuilder createCustomFallbackBuilder(FontFamily family) {
        return new Typeface.CustomFallbackBuilder(family);
    }

    public static Font.Builder createFontBuilder(ParcelFileDescriptor fd) {
        return new Font.Builder(fd);
    }

    public static void noOp4() {
    }
}
