/*
 * An Action that dismisses the dialog and then sends the listener a Pair of a Boolean and the
 * stored position. Mode 0 sends FALSE; any other mode sends TRUE.
 */
package com.privetra.core;

import android.util.Pair;

public final class DialogDismissAction implements Action {
    public final DialogHolder dialog;
    public final ResultReceiver listener;
    public final int position;
    public final int mode;

    public final void dispatchResult() {
        switch (mode) {
            case 0:
                dialog.dismiss();
                // The dialog is dismissed before the listener is called, and position is boxed to
                // an Integer for the Pair.
                listener.accept(new Pair(Boolean.FALSE, position));
                return;
            default:
                dialog.dismiss();
                listener.accept(new Pair(Boolean.TRUE, position));
                return;

        }

    }

    public DialogDismissAction(DialogHolder dialog, ResultReceiver listener, int position, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.listener = listener;
        this.position = position;
    }

}
