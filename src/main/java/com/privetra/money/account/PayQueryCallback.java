package com.privetra.money.account;

import android.app.Activity;

import com.privetra.core.CallbackTask;
import com.privetra.core.LoggerHolder;
import com.privetra.core.ResultCallback2;
import com.privetra.money.pay.VipManager;

/**
 * The reply of a pay query (pay/ali/query or pay/wx/query): it has the product state's shape, so
 * a code-0 reply is stored as the new product and VIP state (VipManager). Either way, success or
 * failure, the query has ended and the task runs.
 */
public final class PayQueryCallback implements ResultCallback2 {
    public final Activity activity;
    public final CallbackTask task;
    public final String orderId;

    public PayQueryCallback(Activity activity, CallbackTask task, String orderId) {
        this.activity = activity;
        this.task = task;
        this.orderId = orderId;
    }

    @Override
    public void onSuccess(String entity) {
        LoggerHolder.instance.writeLine(",pqr1:" + orderId);
        try {
            VipManager.parseFetchedProducts(entity);
        } finally {
            task.run();
        }
    }

    @Override
    public void onError(Throwable t) {
        LoggerHolder.instance.writeLine(",pqr2:" + orderId + ", " + (t == null ? null : t.getMessage()));
        task.run();
    }
}
