/*
 * Holds the helper, builder and dialog it was created with; a click passes the helper to the
 * builder's negativeCallback, then dismisses the dialog.
 */
package com.privetra.core;

import android.app.Dialog;
import android.view.View;

/**
 * The upgrade dialog's negative button: tells the builder's negativeCallback, then dismisses.
 */
public final class NegativeClickListener implements View.OnClickListener {
    public final ProgressDialogHelper helper;
    public final DialogBuilder params;
    public final Dialog dialog;
    public final int kind;

    public NegativeClickListener(ProgressDialogHelper helper, DialogBuilder params, Dialog dialog, int kind) {
        this.helper = helper;
        this.params = params;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The callback is optional; without one the click only dismisses.
        if (params.negativeCallback != null) {
            params.negativeCallback.onUpgradeDialog(helper);
        }
        dialog.dismiss();
    }
}
