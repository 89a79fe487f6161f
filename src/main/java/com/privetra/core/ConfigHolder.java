package com.privetra.core;

import android.content.Context;

import com.alipay.sdk.m.r.b;

/**
 * App configuration read at run time: the server's base URL (a setting: system property
 * "app.base_url", else prefs "app_config"/"base_url") and WeChat API's ("wx.api_url", else
 * "wx_api_url"), the local web-pay config, and whether the
 * pay screen is active.
 */
public final class ConfigHolder {
    public static final ConfigHolder instance = new ConfigHolder();
    public static b localConfig;
    public static boolean enabled;

    /** The base URL, ending in "/"; empty when no server is configured. */
    public String getBaseUrl() {
        return setting("app.base_url", "base_url");
    }

    /** Where WeChat's API (api.weixin.qq.com) is reached, ending in "/"; empty when not set. */
    public String getWeChatUrl() {
        return setting("wx.api_url", "wx_api_url");
    }

    private static String setting(String property, String key) {
        String url = System.getProperty(property);
        if ((url == null || url.isEmpty()) && AppEnv.context != null) {
            url = AppEnv.context.getSharedPreferences("app_config", Context.MODE_PRIVATE).getString(key, "");
        }
        if (url == null) url = "";
        return url.isEmpty() || url.endsWith("/") ? url : url + "/";
    }

    /** Marks the pay screen as in front (true) or gone (false). */
    public static void setEnabled(Context context, boolean on) {
        enabled = on;
    }
}
