package com.umeng.commonsdk.statistics.common;

import android.content.Context;

/** Stand-in for Umeng's device info: no device-id SDK is here, so the OAID is empty (no id). */
public final class DeviceConfig {
    private DeviceConfig() {
    }

    public static String getOaid(Context context) {
        return "";
    }
}
