package com.privetra.core;

import android.content.SharedPreferences;

/**
 * Fallback config values when a setting is empty. None is built in: a value comes only from the
 * config settings (ConfigImpl's store), else null.
 */
public final class ConfigDefaults {
    public static String get(String key) {
        ConfigImpl config = ConfigImpl.instance;
        if (config == null || config.store == null || key == null || key.isEmpty()) {
            return null;
        }
        return ((SharedPreferences) config.store).getString(key, null);
    }
}
