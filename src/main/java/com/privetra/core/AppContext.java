package com.privetra.core;

import android.app.Application;
import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * The application context under the three names its callers read; QInputApplication sets all
 * three to the one Application (context and instance in attachBaseContext, before the providers
 * are made; application in onCreate).
 */
public class AppContext {
    public static Application application;
    public static Context context;
    public static Context instance;

    /**
     * Reads dir/name as text, lines joined by '\n'; an unreadable file gives "".
     */
    public static String readFile(String dir, String name) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(new File(dir, name)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            return "";
        }
        return sb.toString();
    }

    /**
     * Lenient number parsing for saved records: the trimmed text as a decimal int, or 0 when it
     * is null, empty or not a number.
     */
    public static int parseInt(String s) {
        if (s == null) return 0;
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The same as parseInt. */
    public static int toInt(String s) {
        return parseInt(s);
    }

    /** The trimmed text as a float, or 0 when it is null, empty or not a number. */
    public static float parseFloat(String s) {
        if (s == null) return 0f;
        try {
            return Float.parseFloat(s.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * The value of one "key=value" pair of an order string, without double quotes
     * ("biz_type=\"x\"" gives "x"); a pair without '=' gives null.
     */
    public static String getParamValue(String pair) {
        int eq = pair == null ? -1 : pair.indexOf('=');
        if (eq < 0) {
            return null;
        }
        return pair.substring(eq + 1).replace("\"", "");
    }
}
