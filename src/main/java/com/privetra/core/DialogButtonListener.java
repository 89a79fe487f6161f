/*
 * Click handler for a confirm dialog's buttons: it runs the stored work, dismisses the dialog,
 * then passes the outcome to the callback.
 */
package com.privetra.core;

import android.app.Dialog;
import android.view.View;

public final class DialogButtonListener implements android.view.View.OnClickListener
{
    public final CallbackDispatcher callback;
    public final Dialog dialog;
    public final Runnable runnable;
    public final int mode;

    public DialogButtonListener(WorkRunnable WorkRunnable, ConfirmDialog confirmDialog, CallbackDispatcher CallbackDispatcher, int i)
    {
        mode = i;
        runnable = WorkRunnable;
        dialog = confirmDialog;
        callback = CallbackDispatcher;
    }

    @Override
    public final void onClick(View view)
    {
        // Mode 0 reports true to onConfirm and any other mode reports false. In both cases the
        // work runs and the dialog closes before the callback hears anything.
        switch (mode)
        {
            case 0:
                runnable.run();
                dialog.dismiss();
                callback.onConfirm(true);
                return;

            default:
                runnable.run();
                dialog.dismiss();
                callback.onConfirm(false);
                return;
        }
    }
}
