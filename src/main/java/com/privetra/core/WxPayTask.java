package com.privetra.core;

import com.privetra.money.pay.PayActivity;

/**
 * The WeChat pay step of the pay page (kind 0). A product that offers a WeChat contract (tag 4)
 * or a renewal with a fee (tag 8) goes to PayRunnable's contract flow, which needs WeChat;
 * otherwise the fallback runs (the plain WeChat order, PayActionTask 2).
 */
public final class WxPayTask implements Runnable {
    public final PayActivity activity;
    public final Runnable fallback;
    public final int kind;

    public WxPayTask(PayActivity activity, Runnable fallback, int kind) {
        this.activity = activity;
        this.fallback = fallback;
        this.kind = kind;
    }

    @Override
    public void run() {
        boolean contract = WeChatApi.isWeChatInstalled() && (activity.selectedProduct.containTag(4L)
                || activity.selectedProduct.containTag(8L) && activity.selectedProduct.getRenewalFee() != null);
        if (contract) {
            new PayRunnable(activity, fallback, kind).run();
        } else {
            fallback.run();
        }
    }
}
