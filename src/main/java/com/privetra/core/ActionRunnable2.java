package com.privetra.core;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.privetra.alipay.PayResult;
import com.privetra.money.pay.AliPayCallback;
import com.privetra.net.result.Result;

import java.util.Map;

/**
 * Hands an order to the Alipay app. Kind 3: the order string (result's data) is paid off the main
 * thread with PayTask, and the answer goes to AliPayCallback.handleResult on the main thread.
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
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Map<String, String> answer = new PayTask(activity).payV2(result.getData(), true);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AliPayCallback.handleResult(callback, result, activity, new PayResult(answer));
                            }
                        });
                    }
                }).start();
                break;
            default:
                break;
        }
    }
}
