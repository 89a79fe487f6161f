package com.privetra.info;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privetra.core.AppContext;
import com.privetra.core.AppEnv;
import com.privetra.core.DebugLog;
import com.privetra.core.ResultCallback2;

import java.util.HashMap;
import java.util.Map;

/**
 * The "info" preferences (delegate), with the per-channel first-start times
 * ("version_install_times", a JSON map of channel to epoch ms) and the install info (a device id)
 * of the pay SDK's records. Built with a config instead, it is the reply callback of the input
 * log upload, which only logs the outcome.
 */
public final class InfoSp implements ResultCallback2 {
    public static InfoSp instance;
    public final Object delegate;
    public final Object config;
    public Object context;
    public Object location;
    public String installInfo;

    public InfoSp(Object config) {
        this.config = config;
        this.delegate = null;
    }

    private InfoSp(Context context, boolean prefs) {
        this.config = null;
        this.context = context;
        this.location = context;
        this.delegate = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        this.installInfo = AppEnv.getDeviceId(context);
    }

    public static synchronized InfoSp getInstance(Context context) {
        if (instance == null) {
            instance = new InfoSp(context.getApplicationContext(), true);
        }
        return instance;
    }

    public static InfoSp getDefaultInstance() {
        return getInstance(AppContext.context);
    }

    public String getInstallInfo() {
        return installInfo;
    }

    /**
     * A fresh, modifiable copy of the stored map; empty when nothing is stored.
     */
    public static Map<String, Double> getVersionInstallTimes(Context context) {
        String json = ((SharedPreferences) getInstance(context).delegate).getString("version_install_times", null);
        Map<String, Double> map = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                map = new Gson().fromJson(json, new TypeToken<HashMap<String, Double>>() { }.getType());
            } catch (Exception e) {
                DebugLog.error(e);
            }
        }
        return map == null ? new HashMap<>() : map;
    }

    @Override
    public void onSuccess(String entity) {
        DebugLog.log("input log sent: " + entity);
    }

    @Override
    public void onError(Throwable t) {
        DebugLog.log("input log failed: " + t);
    }

    @Override
    public String toString() {
        return "InfoSp(" + config + ")";
    }
}
