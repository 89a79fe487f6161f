/*
 * Finishes the hosting activity when the dialog is dismissed, so closing the dialog also closes
 * its screen. The owner's host context must be a BottomDialogActivity or the cast throws.
 */
package com.privetra.core;

import android.app.Activity;
import android.content.DialogInterface;

import com.privetra.upgrade.BottomDialogActivity;

public final class DismissFinishListener implements DialogInterface.OnDismissListener {
    public final DialogController owner;

    public DismissFinishListener(DialogController owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Activity activity = (BottomDialogActivity) owner.host.context;
        int dialogStyle = BottomDialogActivity.DEFAULT_RESULT;
        activity.finish();
    }
}
