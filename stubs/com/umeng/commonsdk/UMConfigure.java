package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for Umeng's setup. It takes the key and channel it is given and reports nothing
 * anywhere: analytics is not installed.
 */
public final class UMConfigure {
    private UMConfigure() {
    }

    public static void preInit(Context context, String key, String channelName) {
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
    }
}
