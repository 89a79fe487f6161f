package com.privetra.info.oldbasecode;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The first time the libraries were initialised (after consent), kept in the "install_info"
 * preferences; later calls leave it.
 */
public final class InstallTimeStore {
    public static void record(Context context, long time) {
        SharedPreferences sp = context.getSharedPreferences("install_info", Context.MODE_PRIVATE);
        if (!sp.contains("install_time")) {
            sp.edit().putLong("install_time", time).apply();
        }
    }
}
