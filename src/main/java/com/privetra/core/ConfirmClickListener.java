package com.privetra.core;

import android.app.AlertDialog;
import android.view.View;

import com.privetra.w.eatanimate.PsdLoadingView;

/**
 * A button of the stay-or-leave dialog: closes the dialog and its animation, then tells the
 * action yes (index 0) or no (index 1).
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final PsdLoadingView loadingView;
    public final AlertDialog dialog;
    public final PayResultAction action;
    public final int index;

    public ConfirmClickListener(PsdLoadingView loadingView, AlertDialog dialog, PayResultAction action, int index) {
        this.loadingView = loadingView;
        this.dialog = dialog;
        this.action = action;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        dialog.dismiss();
        action.onResult(index == 0);
    }
}
