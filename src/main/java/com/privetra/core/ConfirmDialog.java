package com.privetra.core;

import android.app.Dialog;
import android.content.Context;

/**
 * A plain Dialog; the base of the dialogs that a BitmapResult builds.
 */
public class ConfirmDialog extends Dialog {
    public ConfirmDialog(Context context) {
        super(context);
    }
}
