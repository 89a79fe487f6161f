package com.privetra.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.privetra.money.pay.PayDialogs;

import java.util.List;

/**
 * Kind 1, the pay hint's button: records the choice, opens the pay page (then) and over it the
 * sign-in settings, so the signed-in user goes back on to the pay page. Kind 2 lists the reasons
 * for a cancelled payment; the chosen one is reported with its channel.
 */
public final class CancelRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public CancelRunnable(Runnable signIn, Runnable then, ConfirmTask confirm, int kind) {
        this.kind = kind;
        this.first = signIn;
        this.second = then;
        this.third = confirm;
    }

    public CancelRunnable(Activity activity, List<String> reasons, TextHolder channel, int kind) {
        this.kind = kind;
        this.first = activity;
        this.second = reasons;
        this.third = channel;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((Runnable) third).run();
            ((Runnable) second).run();
            ((Runnable) first).run();
            return;
        }
        final Activity activity = (Activity) first;
        if (activity.isFinishing()) {
            return;
        }
        final List<String> reasons = (List<String>) second;
        final TextHolder channel = (TextHolder) third;
        final String[] items = reasons.toArray(new String[0]);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("为什么放弃支付？")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                        PayDialogs.onPayFailed(channel, activity, items[which]);
                    }
                })
                .create();
        DialogHelper.show(dialog, "PayReasons");
    }
}
