package com.privetra.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;
import android.view.MenuItem;
import android.widget.TextView;
import java.io.FileDescriptor;
import java.util.concurrent.TimeUnit;

/**
 * These wrap APIs added in Android 10 (API 29), and in API 26, with autosize in 27; callers must
 * check the SDK level before calling them.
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


    public static void setAlphabeticShortcutCompat(MenuItem item, char alphaChar, int alphaModifiers) {
        item.setAlphabeticShortcut(alphaChar, alphaModifiers);
    }

    public static void setIconTintMode(MenuItem item, PorterDuff.Mode tintMode) {
        item.setIconTintMode(tintMode);
    }

    public static void setNumericShortcutCompat(MenuItem item, char numericChar, int numericModifiers) {
        item.setNumericShortcut(numericChar, numericModifiers);
    }

    public static void setContentDescriptionCompat(MenuItem item, CharSequence contentDescription) {
        item.setContentDescription(contentDescription);
    }

    public static void setTooltipText(MenuItem item, CharSequence tooltipText) {
        item.setTooltipText(tooltipText);
    }

    public static void setIconTintList(MenuItem item, ColorStateList tintList) {
        item.setIconTintList(tintList);
    }

    public static boolean waitForProcess(Process p, TimeUnit unit) throws InterruptedException {
        // Waits at most one unit, e.g. one second for SECONDS, and returns false if the process is
        // still running.
        return p.waitFor(1L, unit);
    }

    public static void setGroupAlertBehavior(Notification.Builder builder) {
        // 0 is Notification.GROUP_ALERT_ALL.
        builder.setGroupAlertBehavior(0);
    }

    public static Notification.Builder setBadgeIconType(Notification.Builder builder) {
        // 0 is Notification.BADGE_ICON_NONE.
        return builder.setBadgeIconType(0);
    }

    public static Notification.Builder clearShortcutId(Notification.Builder builder) {
        return builder.setShortcutId((String)null);
    }

    public static Notification.Builder createBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    public static NotificationChannel createScreenRecordChannel() {
        // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT. Builders must pass this same
        // channel id.
        return new NotificationChannel("screen_record_channel", "Screen Recording", 3);
    }

    public static Notification.Builder setTimeoutAfter(Notification.Builder builder) {
        return builder.setTimeoutAfter(0L);
    }

    public static Typeface.Builder createTypefaceBuilder(FileDescriptor fd) {
        return new Typeface.Builder(fd);
    }

    public static void setAutoSizePresets(TextView textView, int[] sizes) {
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the preset sizes are in pixels.
        textView.setAutoSizeTextTypeUniformWithPresetSizes(sizes, 0);
    }

    public static void setAutoSizeUniform(TextView textView, int minSize, int maxSize, int step) {
        // The same pixel unit applies to minSize, maxSize and step.
        textView.setAutoSizeTextTypeUniformWithConfiguration(minSize, maxSize, step, 0);
    }

    public static void noOpCompat() {
    }

    public static void noOp() {
    }
}
