/*
 * Frame choice that extends the colour and name pair with a major and a sub type. It converts to
 * and from a four-part semicolon-joined form.
 */
package com.privetra.saving;

import androidx.annotation.Keep;

import com.privetra.core.AppContext;
import com.privetra.core.CryptoUtils;

@Keep
public class SavingFrame extends IntString {

    private static final long serialVersionUID = 2L;
    public int majorType;
    public int subType;

    /**
     * Joins the name unchanged, unlike the parent, which strips the extension, e.g.
     * "1;2;7;wood.png".
     */
    @Override
    public String getSignature() {
        return CryptoUtils.joinWithSeparator(';', majorType, subType, color, name);
    }

    /**
     * Returns null for null input or any count other than four segments. The two types go through
     * AppContext.toInt, and a non-numeric colour falls back to -1. For example, "1;2;7;wood" gives
     * major 1, sub 2, colour 7 and name "wood".
     */
    public static SavingFrame parser(String str) {
        if (null == str) return null;
        // limit -1 keeps trailing empty segments
        final String[] segments = str.split(String.valueOf(';'), -1);
        if (segments.length != 4) {
            return null;
        }
        int majorType = AppContext.toInt(segments[0]);
        int subType = AppContext.toInt(segments[1]);
        int color = -1;
        String name = segments[3];
        String colorStr = segments[2];
        try {
            color = Integer.parseInt(colorStr);
        } catch (NumberFormatException ignored) {
        }
        return new SavingFrame(majorType, subType, name, color);
    }

    @Override
    public String toString() {
        return "SavingFrame{" +
                "majorType=" + majorType +
                ", subType=" + subType +
                ", color=" + color +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * Takes name before colour, the reverse of the parent constructor's order.
     */
    public SavingFrame(int majorType, int subType, String name, int color) {
        super(color, name);
        this.majorType = majorType;
        this.subType = subType;
    }
}
