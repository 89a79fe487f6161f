package com.privetra.core;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.privetra.money.pay.AliPayCallback;
import com.privetra.money.pay.PaymentHandler;
import com.privetra.net.result.Result;
import com.privetra.rx.JoeyWorker;

/**
 * Hands an order to the Alipay app. Kind 3: the order string (result's data) is paid on the worker
 * (LoginCallback's PayTask job), and the answer map comes back on the main thread to
 * CallbackDispatcher 0, which gives it to AliPayCallback.handleResult through PaymentHandler.
 */
public final class ActionRunnable2 implements Runnable {
    public final AliPayCallback callback;
    public final Activity activity;
    public final Result<String> result;
    public final int kind;

    public ActionRunnable2(AliPayCallback callback, Activity activity, Result<String> result, int kind) {
        this.callback = callback;
        this.activity = activity;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                JoeyWorker.submit(new LoginCallback(4, new PayTask(activity), result.getData()),
                        new CallbackDispatcher(0, new PendingPayment(new PaymentHandler(callback), result, activity)));
                break;
            default:
                break;
        }
    }
}
