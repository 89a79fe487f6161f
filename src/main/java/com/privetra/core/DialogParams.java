package com.privetra.core;

import android.content.Context;

/**
 * AlertParams under the name the download dialog (ApkUpdater) uses.
 */
public final class DialogParams extends AlertParams {
    public DialogParams(Context context) {
        super(context);
    }
}
