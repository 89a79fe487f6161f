package com.privetra.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Actions of the settings list that leave the app: open(...) shows this app's system settings page. */
public final class SettingsActions {
    public static void open(Context context) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }
}
