package com.privetra.core;

import android.app.Activity;

import java.util.HashSet;

/**
 * The two links of the privacy dialog: page 0 is the privacy policy, any other the user
 * agreement. Each opening is noted in the set that the dialog's buttons read.
 */
public final class LinkClickListener implements Runnable {
    public final HashSet opened;
    public final Activity activity;
    public final int page;

    public LinkClickListener(HashSet opened, Activity activity, int page) {
        this.opened = opened;
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void run() {
        opened.add(page);
        switch (page) {
            case 0:
                CommonUtils3.openUrl(activity, "https://app.example/app/user_private", true);
                break;
            default:
                CommonUtils3.openUrl(activity, "https://app.example/fui/user_agreement", true);
                break;
        }
    }
}
