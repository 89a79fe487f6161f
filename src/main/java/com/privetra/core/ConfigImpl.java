package com.privetra.core;

import android.content.Context;

/**
 * The app's config source: store is its own SharedPreferences ("config"), which also holds the
 * request-signing key pair as settings (keys "app_key", "app_secret"; none is built in).
 */
public final class ConfigImpl implements ConfigSource {
    public static ConfigImpl instance;
    public Object store;
    public Object appKey;

    public ConfigImpl() {
        this(AppContext.context);
    }

    public ConfigImpl(Object context) {
        if (context instanceof Context) {
            store = ((Context) context).getSharedPreferences("config", Context.MODE_PRIVATE);
            appKey = ((android.content.SharedPreferences) store).getString("app_key", null);
        }
        if (instance == null) {
            instance = this;
        }
    }

    public static synchronized ConfigImpl get(Context context) {
        if (instance == null || instance.store == null) {
            instance = new ConfigImpl((Object) context.getApplicationContext());
        }
        return instance;
    }

    public String appSecret() {
        return store == null ? null : ((android.content.SharedPreferences) store).getString("app_secret", null);
    }
}
