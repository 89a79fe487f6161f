package com.privetra.core;

import android.view.View;
import android.widget.CheckBox;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The renewal dialog's confirm button. The first click only: it closes the dialog and tells the
 * callback whether auto-renew is checked (true: contract request, false: plain payment).
 */
public final class RenewalConfirmListener implements View.OnClickListener {
    public final CommonDialog dialog;
    public final CheckBox checkBox;
    public final AtomicInteger clicks;
    public final boolean hasDiscount;
    public final FileListener callback;

    public RenewalConfirmListener(CommonDialog dialog, CheckBox checkBox, AtomicInteger clicks,
            boolean hasDiscount, FileListener callback) {
        this.dialog = dialog;
        this.checkBox = checkBox;
        this.clicks = clicks;
        this.hasDiscount = hasDiscount;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // A second tap before the dialog is gone would start a second payment.
        if (clicks.getAndIncrement() != 0) {
            return;
        }
        boolean renew = checkBox.isChecked();
        LogUtil.debug("ChooseRenewal", "renew=" + renew + " discount=" + hasDiscount);
        dialog.dismiss();
        callback.onResult(renew);
    }
}
