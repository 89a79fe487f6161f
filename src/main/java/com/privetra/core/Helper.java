package com.privetra.core;

/**
 * CommonUtils3's statics under the name the start code uses: Helper.deviceInfo, appContext,
 * configSource, getChannelId() and isNetworkConnected() are CommonUtils3's own. It adds the crash
 * handler that QInputApplication installs.
 */
public final class Helper extends CommonUtils3 {
    public static final CrashHandler crashHandler = new CrashHandler();
}
