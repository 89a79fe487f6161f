/*
 * Pairs an int colour with a name and converts it to and from a semicolon-joined text form.
 */
package com.privetra.saving;

import androidx.annotation.Keep;

import com.privetra.core.CryptoUtils;
import com.privetra.core.FileUtils;

import java.io.Serializable;

@Keep
public class IntString implements Serializable {

    private static final long serialVersionUID = 2L;

    public int color;

    public String name;

    /**
     * Strips the file extension from name before joining, so a parsed signature yields the name
     * without its extension.
     */
    public String getSignature() {
        return CryptoUtils.joinWithSeparator(';', color, FileUtils.stripExtension(name));
    }

    /**
     * Returns null for null input or anything but exactly two segments. A non-numeric colour falls
     * back to -1, so "x;oak" gives color -1 and name "oak", while "5;a;b" gives null.
     */
    public static IntString parser(String str) {
        if (null == str) return null;
        // limit -1 keeps trailing empty segments
        final String[] segments = str.split(String.valueOf(';'), -1);
        if (segments.length != 2) {
            return null;
        }
        final String name = segments[1];
        final String segment = segments[0];
        int color = -1;
        try {
            color = Integer.parseInt(segment);
        } catch (NumberFormatException ignored) {
        }
        return new IntString(color, name);
    }

    public IntString(int color, String fileName) {
        this.color = color;
        this.name = fileName;
    }

    /**
     * Shows the name inside single quotes, e.g. IntString{color=5, name='oak'}.
     */
    @Override
    public String toString() {
        return "IntString{" +
                "color=" + color +
                ", name='" + name + '\'' +
                '}';
    }
}
