package com.privetra.core;

import android.content.Context;

/**
 * The in-process broadcasts under the name the pay receiver uses; it is BroadcastHelper.
 */
public final class BroadcastHub {
    public static BroadcastHelper getInstance(Context context) {
        return BroadcastHelper.getInstance(context);
    }
}
