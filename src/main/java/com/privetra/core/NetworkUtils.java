package com.privetra.core;

import android.content.Context;

/** Network state under the name the sign-in code uses (CommonUtils3.isNetworkConnected). */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isNetworkConnected(Context context) {
        return CommonUtils3.isNetworkConnected(context);
    }
}
