/*
 * Sends a view intent for the URL to whichever app handles it, and shows a short toast instead of
 * failing when none can.
 */
package com.privetra.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Opens a link in the phone's browser.
 */
public final class BrowserHelper {
    public static void openLink(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // An activity start from a non-Activity context, such as the application, must ask for a
        // new task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "\u672a\u627e\u5230\u6d4f\u89c8\u5668", Toast.LENGTH_SHORT).show();
        }
    }
}
