package com.privetra.core;

import android.content.DialogInterface;

/** A dialog button; kind 2 closes the dialog and runs the action it holds. */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object action;

    public DialogActionListener(int kind, Object action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 2:
                dialog.dismiss();
                if (action != null) {
                    ((Runnable) action).run();
                }
                break;
        }
    }
}
