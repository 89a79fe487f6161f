/*
 * Forwards a view click to the stored dialog action by calling dispatchResult on it.
 */
package com.privetra.core;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
    public final int type;
    public final DialogAction target;

    @Override
    public void onClick(View v) {
        int i = type;
        DialogAction x = target;
        // Both branches do the same thing, so the type value never changes the outcome; target
        // must be a DialogDismissAction.
        switch (i) {
            case 0:
                ((DialogDismissAction) x).dispatchResult();
                break;
            default:
                ((DialogDismissAction) x).dispatchResult();
                break;
        }
    }

    public ClickDispatcher(DialogDismissAction dialog, int i) {
        this.type = i;
        this.target = dialog;
    }
}
