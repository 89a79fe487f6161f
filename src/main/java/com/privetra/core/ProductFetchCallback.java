package com.privetra.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.privetra.money.pay.VipManager;
import com.privetra.net.result.Result;

/**
 * Reply of the product request: parses and stores it (VipManager), records the request's start
 * as last_fetch_pay_time, tells the bus (ProductLoadedEvent), and passes the body on. Errors go to
 * the error callback.
 */
public final class ProductFetchCallback implements ResultCallback2 {
    public final Context context;
    public final long startTime;
    public final MessageCallback callback;
    public final ErrorCallback errorCallback;

    public ProductFetchCallback(Context context, long startTime, MessageCallback callback, ErrorCallback errorCallback) {
        this.context = context;
        this.startTime = startTime;
        this.callback = callback;
        this.errorCallback = errorCallback;
    }

    public void onSuccess(String body) {
        Result result;
        try {
            result = VipManager.parseFetchedProducts(body);
        } catch (RuntimeException e) {
            onError(e);
            return;
        }
        if (result != null && result.getCode() == 0) {
            ((SharedPreferences) OverlayHolder.getInstance(context).prefs).edit()
                    .putLong("last_fetch_pay_time", startTime).apply();
            EventDispatcher.getInstance().post(new ProductLoadedEvent());
        }
        if (callback != null) {
            callback.deliver(body);
        }
    }

    public void onError(Throwable error) {
        if (errorCallback != null) {
            errorCallback.onError(error);
        }
    }
}
