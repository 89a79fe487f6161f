package com.privetra.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * kind 3: an invite row, whose click toggles its check box. kind 4: a screen's back button.
 * kind 5: the splash's offline dialog, "settings": opens the network settings with request code
 * 90 (the splash opens the entry screen on any result of 90). kind 6: runs the target Runnable
 * (the keypad's close). Any other kind: the upgrade dialog's button bar, which dismisses a
 * cancelable dialog of its DialogBuilder.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DismissClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 3:
                ((InviteViewHolder) target).selectBox.toggle();
                return;
            case 4:
                ((Activity) target).finish();
                return;
            case 5: {
                Activity activity = (Activity) target;
                try {
                    activity.startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), 90);
                } catch (ActivityNotFoundException e) {
                    activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 90);
                }
                return;
            }
            case 6:
                ((Runnable) target).run();
                return;
            default: {
                DialogBuilder builder = (DialogBuilder) target;
                if (builder.cancelable && builder.dialog != null) {
                    builder.dialog.dismiss();
                }
                return;
            }
        }
    }
}
