package com.privetra.core;

import android.content.Context;

/**
 * Keeps one payment statistic: the log lines of the profile under the schema, stored as a record
 * named name in the encrypted stat record (CryptoUtils.appendStatRecord) until it is sent.
 */
public final class StatisticRecorder {
    public static void record(Context context, Profile profile, String schema, String name) {
        StringBuilder text = new StringBuilder(schema == null ? "" : schema);
        synchronized (profile) {
            for (String line : profile.logs) {
                text.append('\n').append(line);
            }
        }
        CryptoUtils.appendStatRecord(context, text.toString(), name);
    }
}
