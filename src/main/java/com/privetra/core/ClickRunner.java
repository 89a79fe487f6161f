package com.privetra.core;

import android.content.DialogInterface;

/**
 * A dialog button that closes the dialog and runs the task.
 */
public final class ClickRunner implements DialogInterface.OnClickListener {
    public final int kind;
    public final CancelRunnable task;

    public ClickRunner(int kind, CancelRunnable task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        task.run();
    }
}
