/*
 * Wraps a BroadcastHelper so callers can unregister receivers and send intents through it;
 * unregister and sendBroadcast pass straight to the helper.
 */
package com.privetra.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The in-process broadcasts (BroadcastHelper) under the names the pay screen uses.
 */
public final class LocalBroadcasts {
    public final BroadcastHelper helper;

    public LocalBroadcasts(BroadcastHelper helper) {
        this.helper = helper;
    }

    public static LocalBroadcasts getInstance(Context context) {
        // Each call builds a new wrapper around the helper that BroadcastHelper.getInstance gives
        // for the context.
        return new LocalBroadcasts(BroadcastHelper.getInstance(context));
    }

    public void unregister(BroadcastReceiver receiver) {
        helper.unregisterReceiver(receiver);
    }

    public void sendBroadcast(Intent intent) {
        helper.sendBroadcast(intent);
    }
}
