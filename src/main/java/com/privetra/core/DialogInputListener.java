/*
 * Closes a dialog and passes the text of the handled TextView to a callback.
 */
package com.privetra.core;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

public final class DialogInputListener implements ObjectHandler {

    public final Dialog dialog;
    public final MessageCallback callback;

    /**
     * The dialog is dismissed before the TextView cast, so a View that is not a TextView still
     * closes it and then throws ClassCastException.
     */
    @Override
    public final void handle(Object object) {
        final View root = (View) object;
        dialog.dismiss();
        final TextView input = (TextView) root;
        final String value = input.getText().toString();
        callback.deliver(value);
    }

    public DialogInputListener(Dialog dialog, InputMessageCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

}
