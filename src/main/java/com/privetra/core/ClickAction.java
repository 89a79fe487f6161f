/*
 * Dialog button listener whose behaviour is fixed by the action code chosen at construction; the
 * button index is ignored. Codes 1 and 2 do nothing, code 4 ends the process, and 0, 3 and any
 * other code only read static fields.
 */
package com.privetra.core;

import android.content.DialogInterface;
import android.util.SparseArray;

import com.privetra.money.pay.PayDialogs;
import com.privetra.qinput.SplashActivity;

public final class ClickAction implements DialogInterface.OnClickListener {

    public final int action;

    // the static reads only make sure the owning classes are initialized
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                {
                    int status = PayDialogs.ZERO;
                    return;
                }
            case 1:
            case 2:
                break;
            case 3:
                {
                    int status = SplashActivity.zero;
                    break;
                }
            case 4:
                {
                    int status = SplashActivity.zero;
                    // System.exit(0) halts the whole process with status 0 straight from the
                    // click.
                    System.exit(0);
                    return;
                }
            default:
                {
                    SparseArray entries = Registry.entries;
                    return;
                }
        }
    }

    public ClickAction(int action) {
        this.action = action;
    }
}
