package com.privetra.core;

import android.app.Activity;
import android.app.Dialog;

/**
 * A dialog whose content is chosen by kind. Kind 1 is the renewal chooser ("ChooseRenewal"): the
 * confirm button, the agreement text with its link, and the auto-renew check box.
 */
public final class CommonDialog extends Dialog implements LinkHost, DialogHolder {
    public final int kind;

    public CommonDialog(Activity activity, int kind) {
        super(activity);
        this.kind = kind;
        switch (kind) {
            case 1:
            default:
                setContentView(R.layout.dialog_choose_renewal);
                break;
        }
    }
}
