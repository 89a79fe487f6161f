/*
 * Static helpers for string building, Base64 and URL appends, a linear interpolation formula, and
 * argument checks that throw ClassCastException. The methods share no state. The string helpers
 * differ on null: those that seed a StringBuilder with their first argument throw
 * NullPointerException on null, while + and append write "null".
 */
package com.privetra.core;

import android.util.Base64;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.umeng.commonsdk.debug.UMLogUtils;

public abstract class InterpolationUtil {
    /**
     * Throws NullPointerException when str is null, while a null str2 or str3 is appended as
     * "null".
     */
    public static String concat(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    /**
     * Builds the UiError from the code, message and detail, and delivers it directly on the
     * caller's thread.
     */
    public static void asError(int i, String str, String str2, IUiListener iUiListener) {
        iUiListener.onError(new UiError(i, str, str2));
    }

    /**
     * Base64-encodes the bytes k.i returns for text, using the given Base64 flags. It then copies
     * the builder's entire contents onto buffer, including anything the builder held before.
     */
    public static void appendEncoded(String text, int flags, StringBuilder builder, StringBuffer buffer) {
        builder.append(Base64.encodeToString(com.tencent.open.utils.k.i(text), flags));
        buffer.append(builder.toString());
    }

    public static String appendInt(String text, int value) {
        return new StringBuilder(text).append(value).toString();
    }

    public static String appendUrl(String text, StringBuilder builder) {
        builder.append(UMLogUtils.makeUrl(text));
        return builder.toString();
    }

    public static String concat(String firstString, String secondString) {
        return firstString + secondString;
    }

    public static String appendViewValue(RecyclerView view, StringBuilder builder) {
        builder.append(view.exceptionLabel());
        return builder.toString();
    }

    public static String appendLong(String text, long value) {
        return new StringBuilder(text).append(value).toString();
    }

    public static String appendBoth(StringBuilder builder, String firstString, String secondString) {
        builder.append(firstString);
        builder.append(secondString);
        return builder.toString();
    }

    public static String joinStrings(String firstString, String secondString) {
        return new StringBuilder(firstString).append(secondString).toString();
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    /**
     * Computes base + (value - anchor) * range. For example, (10, 2, 0.5, 2) gives 8 * 0.5 + 2 =
     * 6.
     */
    public static float interpolate(float value, float anchor, float range, float base) {
        return ((value - anchor) * range) + base;
    }

    /** interpolate under the name ArgbEvaluator calls: lerp(end, start, fraction, start). */
    public static float lerp(float value, float anchor, float range, float base) {
        return interpolate(value, anchor, range, base);
    }

    /**
     * Returns normally only for null; any non-null argument throws ClassCastException, as
     * requireNull and requireNullView also do.
     */
    public static void checkShape(Shape shape) {
        if (shape != null) {
            throw new ClassCastException();
        }
    }

    public static void noOp() {
    }

    public static void requireNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Throws on every call, whatever the argument.
     */
    public static void throwCast(Task task) {
        throw new ClassCastException();
    }

    public static void throwCastAny(Object obj) {
        throw new ClassCastException();
    }

    public static void requireNullView(View view) {
        if (view != null) {
            throw new ClassCastException();
        }
    }
}
