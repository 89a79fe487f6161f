/*
 * Dialog button handler. For action 0 it sends the user to this app's store page and then to the
 * uninstall screen; for any other action it opens this app's system details settings.
 */
package com.privetra.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public final class AppActionListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Activity activity;

    public AppActionListener(Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = action;
        Activity activity = this.activity;
        switch (i2) {
            case 0:
                // Opens the store page, then asks to uninstall this app
                String packageName = activity.getPackageName();
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("market://details?id=" + packageName));
                // The store intent is started only if some installed activity can handle it;
                // otherwise a toast is shown in its place.
                if (intent.getData() != null) {
                    if (!activity.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
                        // 268435456 is FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(268435456);
                        activity.startActivity(intent);
                    } else {
                        Toast.makeText(activity, "\u8fd8\u6ca1\u88c5\u5e94\u7528\u5e02\u573a", 0).show();
                    }
                }
                // The uninstall request is started whether or not the store page opened.
                activity.startActivity(new Intent("android.intent.action.DELETE", Uri.parse("package:" + activity.getPackageName())));
                return;
            default:
                // Both branches build their target from getPackageName, so they always refer to
                // the running app.
                Intent intent2 = new Intent();
                intent2.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent2.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent2);
                return;
        }
    }
}
