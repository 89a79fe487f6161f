package com.privetra.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.privetra.core.ActionReceiver;

/**
 * Base screen: while it exists, an ActionReceiver (kind 1) passes the system's "close system
 * dialogs" broadcast (home or recent-apps key) to onCloseSystemDialogs.
 */
public class BaseActivity extends Activity {
    public ActionReceiver closeDialogsReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closeDialogsReceiver = new ActionReceiver(1, this);
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            registerReceiver(closeDialogsReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS), RECEIVER_EXPORTED);
        } else {
            registerReceiver(closeDialogsReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (closeDialogsReceiver != null) {
            try {
                unregisterReceiver(closeDialogsReceiver);
            } catch (IllegalArgumentException ignored) {
            }
            closeDialogsReceiver = null;
        }
    }

    /**
     * reason is the broadcast's "reason" extra ("homekey", "recentapps"...). Subclasses react;
     * the base does nothing.
     */
    public void onCloseSystemDialogs(String reason, boolean fromReceiver) {
    }
}
