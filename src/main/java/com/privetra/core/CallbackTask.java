package com.privetra.core;

import android.app.Activity;
import android.content.Intent;

/**
 * A step run when a request finishes, chosen by kind. 0: a pay query (AppUtils.startPayQuery) has
 * ended: the "pay_finish_action" broadcast goes out with the order id as pay_param, so the pay
 * screen reads the state again, and then the caller's callback runs.
 */
public final class CallbackTask implements Runnable {
    public final String orderId;
    public final Activity activity;
    public final Runnable callback;
    public final int kind;

    public CallbackTask(String orderId, Activity activity, Runnable callback, int kind) {
        this.orderId = orderId;
        this.activity = activity;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                Intent intent = new Intent("pay_finish_action");
                intent.putExtra("pay_param", orderId);
                LocalBroadcasts.getInstance(activity).sendBroadcast(intent);
                if (callback != null) {
                    callback.run();
                }
                break;
            default:
                break;
        }
    }
}
