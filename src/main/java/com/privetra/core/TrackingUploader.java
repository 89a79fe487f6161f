package com.privetra.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Records analytics events once the analytics SDK is initialised (initialized); before that, and
 * while enabled is false, events are dropped. The SDK is a stand-in, so an event goes to the
 * trace log. track, logEvent and upload are one method.
 */
public final class TrackingUploader {
    public static boolean initialized;
    public static boolean enabled = true;

    public static void track(Context context, String event, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put("value", value);
        upload(context, event, map);
    }

    public static void logEvent(Context context, String event, String value) {
        track(context, event, value);
    }

    /** A prepared parameter map goes out as it is. */
    public static void track(Context context, String event, Map<String, String> params) {
        upload(context, event, params);
    }

    public static void logEvent(Context context, String event, Map<String, String> params) {
        upload(context, event, params);
    }

    public static void upload(Context context, String event, Map map) {
        if (!initialized || !enabled || context == null) {
            return;
        }
        LoggerHolder.LOGGER.writeLine("track:" + event + " " + map);
    }
}
