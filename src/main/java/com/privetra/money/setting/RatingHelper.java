package com.privetra.money.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.privetra.money.setting.widget.StarView;

/**
 * The rating prompt of the settings screen: a tap on its stars closes it and opens the app's
 * page in the phone's app market.
 */
public final class RatingHelper {
    public final Activity activity;
    public Dialog dialog;

    public RatingHelper(Activity activity) {
        this.activity = activity;
    }

    public static void onStarClick(RatingHelper helper, StarView star) {
        if (helper.dialog != null) {
            helper.dialog.dismiss();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + helper.activity.getPackageName()));
        try {
            helper.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(helper.activity, "\u672a\u5b89\u88c5\u5e94\u7528\u5e02\u573a", Toast.LENGTH_SHORT).show();
        }
    }
}
