package com.privetra.core;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * What the upgrade dialog (ProgressDialogHelper) is built from; after the build, dialog holds
 * the Dialog.
 */
public final class DialogBuilder extends DialogController {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public View contentView;
    public CharSequence positiveText;
    public CharSequence negativeText;
    public boolean cancelable = true;
    public boolean enableConfirm = true;
    /** Starts the work of the positive button (the download). */
    public ProgressAction confirmListener;
    public UpgradeDialogListener positiveCallback;
    public UpgradeDialogListener negativeCallback;
    public Dialog dialog;

    public DialogBuilder(Context context) {
        this.context = context;
        this.host = this;
    }
}
