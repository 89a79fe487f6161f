/*
 * Parses a media-type header into a lowercased type and subtype plus an optional charset name,
 * keeping the raw string for toString. charset(default) turns that name into a Charset and falls
 * back to the default.
 */
package com.privetra.core;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * A media type such as "text/plain; charset=utf-8": type, subtype and the optional charset.
 */
public final class MimeType implements ByteSource {
    public final String mediaType;
    public final String type;
    public final String subtype;
    public final String charset;

    public MimeType(String mediaType, String type, String subtype, String charset) {
        this.mediaType = mediaType;
        this.type = type;
        this.subtype = subtype;
        this.charset = charset;
    }

    /** Parses "type/subtype(; name=value)*"; throws IllegalArgumentException when malformed. */
    public static MimeType parse(String string) {
        // For example, "text/plain; charset=utf-8" splits into "text/plain" and " charset=utf-8";
        // the first part is the type, the rest are parameters.
        String[] parts = string.split(";");
        String[] ts = parts[0].trim().split("/");
        // "text", "text/" and "a/b/c" all fail here.
        if (ts.length != 2 || ts[0].isEmpty() || ts[1].isEmpty()) {
            throw new IllegalArgumentException("No subtype found for: \"" + string + '"');
        }
        String charset = null;
        for (int i = 1; i < parts.length; i++) {
            String p = parts[i].trim();
            int eq = p.indexOf('=');
            // The condition eq > 0 requires a name before '='. When charset appears more than
            // once, the last one wins.
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase("charset")) {
                String v = p.substring(eq + 1).trim();
                // One pair of quotes is stripped, so "\"utf-8\"" becomes utf-8; a lone quote is
                // kept.
                if (v.length() > 1 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
                charset = v;
            }
        }
        // The charset name keeps its case; only the type and subtype are lowercased.
        return new MimeType(string, ts[0].trim().toLowerCase(Locale.US), ts[1].trim().toLowerCase(Locale.US), charset);
    }

    public Charset charset(Charset defaultValue) {
        try {
            // Charset.forName throws subclasses of IllegalArgumentException for bad or unsupported
            // names, and those fall back to the default.
            return charset != null ? Charset.forName(charset) : defaultValue;
        } catch (IllegalArgumentException e) {
            return defaultValue;
        }
    }

    @Override
    public String toString() {
        return mediaType;
    }
}
