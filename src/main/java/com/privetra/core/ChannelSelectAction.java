/*
 * Turns the channel chooser's result into a payment: accept reads the result as a Pair and runs
 * aliTask when its first element is Boolean.TRUE, else wxTask; activity and discount are only
 * stored here.
 */
package com.privetra.core;

import android.util.Pair;

import com.privetra.money.pay.PayActivity;

/**
 * The channel picked in the chooser: (false, discount) is WeChat, (true, discount) is Alipay.
 */
public final class ChannelSelectAction implements ResultReceiver {
    public final PayActivity activity;
    public final int discount;
    public final PayActionTask aliTask;
    public final PayRunnable wxTask;

    public ChannelSelectAction(PayActivity activity, int discount, PayActionTask aliTask, PayRunnable wxTask) {
        this.activity = activity;
        this.discount = discount;
        this.aliTask = aliTask;
        this.wxTask = wxTask;
    }

    @Override
    public void accept(Object result) {
        Pair pair = (Pair) result;
        // A null or Boolean.FALSE first element both pick WeChat.
        if (Boolean.TRUE.equals(pair.first)) {
            aliTask.run();
        } else {
            wxTask.run();
        }
    }
}
