/*
 * Builds an Alipay result map whose msg holds the raw resultStatus. Status 6001 replaces msg with
 * a string resource and posts a TextHolder("ali") event, the type PayActivity.onCancelPay
 * subscribes to; posting errors are swallowed.
 */
package com.privetra.money.pay;

import android.app.Activity;

import com.privetra.core.EventDispatcher;
import com.privetra.core.TextHolder;

import java.util.HashMap;

class PayUtil$3$2 extends HashMap<String, String> {

    final AliPayCallback callback;
    final String resultStatus;
    final Activity activity;

    public PayUtil$3$2(AliPayCallback mpPayCallback, String resultStatus, Activity activity) {
        super();
        this.callback = mpPayCallback;
        this.resultStatus = resultStatus;
        this.activity = activity;
        put("msg", resultStatus);
        if ("6001".equals(resultStatus)) {
            String cancelledBy = activity.getString(2131624055);
            put("msg", cancelledBy);
            try {
                EventDispatcher.getInstance().post(new TextHolder("ali"));
            } catch (Throwable ignored) {}
        }
    }
}
