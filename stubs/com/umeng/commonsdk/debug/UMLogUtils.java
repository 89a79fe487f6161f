package com.umeng.commonsdk.debug;

/** Stand-in for Umeng's log helper: makeUrl wraps a text as the log's link token. */
public final class UMLogUtils {
    private UMLogUtils() {
    }

    public static String makeUrl(String text) {
        return "{" + text + "}";
    }
}
