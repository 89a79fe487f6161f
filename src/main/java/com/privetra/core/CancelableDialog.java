package com.privetra.core;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog that keeps whether it may be cancelled in cancelable (true until setCancelable says
 * otherwise), so its accessibility delegate offers dismiss only then.
 */
public class CancelableDialog extends Dialog {
    public boolean cancelable = true;

    public CancelableDialog(Context context) {
        super(context);
    }

    public CancelableDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        cancelable = flag;
    }
}
