/*
 * Holds a kind and an action for a dialog button.
 */
package com.privetra.core;

import android.content.DialogInterface;

/**
 * A dialog's cancel button: dismisses, then runs the action.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Runnable action;

    public CancelClickListener(int kind, Runnable action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog closes first, so the action runs with it already gone.
        dialog.dismiss();
        // A null action throws here, after the dismiss.
        action.run();
    }
}
