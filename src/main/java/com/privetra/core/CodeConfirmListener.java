package com.privetra.core;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * The activation dialog's confirm button: hands the typed code to the ActivationAction.
 */
public final class CodeConfirmListener implements DialogInterface.OnClickListener {
    public final ActivationAction action;
    public final EditText input;

    public CodeConfirmListener(ActivationAction action, EditText input) {
        this.action = action;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        action.activate(input.getText().toString().trim());
    }
}
