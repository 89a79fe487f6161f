package com.privetra.money.pay;

import android.app.Activity;

import com.privetra.alipay.PayResult;
import com.privetra.net.result.Result;

/**
 * Hands an Alipay result to the AliPayCallback that placed the order.
 */
public final class PaymentHandler {
    public final AliPayCallback callback;

    public PaymentHandler(AliPayCallback callback) {
        this.callback = callback;
    }

    public static void onAlipayResult(PaymentHandler handler, Result result, Activity activity, PayResult payResult) {
        AliPayCallback.handleResult(handler.callback, result, activity, payResult);
    }
}
