/*
 * Shows a dialog unless the activity behind its context is finishing, writing an optional
 * "dialog:" tag line to the trace log first.
 */
package com.privetra.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Shows a dialog unless its activity is already finishing; callers read its buttons afterwards.
 */
public final class DialogHelper {

    public static void show(Dialog dialog) {
        show(dialog, null);
    }

    public static void show(Dialog dialog, String tag) {
        Context context = dialog.getContext();
        // Dialogs often hold a wrapped context, so wrappers are peeled until an Activity turns up;
        // if none is found, the dialog is still shown.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (tag != null) {
            LoggerHolder.LOGGER.writeLine("dialog:" + tag);
        }
        dialog.show();
    }
}
