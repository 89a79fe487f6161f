package com.privetra.core;

import android.os.Bundle;

/**
 * The dialog that BitmapResult.create() gives. Its content view is set when it is first shown,
 * as AlertDialog does, so window features may still be requested between create() and show().
 */
public final class AppDialog extends ConfirmDialog {
    public final AlertParams params;

    public AppDialog(AlertParams params) {
        super(params.context);
        this.params = params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (params.view != null) {
            setContentView(params.view);
        }
    }
}
