package com.privetra.money.pay;

import android.content.Context;

import com.privetra.core.ActivityCallback;
import com.privetra.core.ResultCallback2;

/**
 * Reply of a coupon-code query ("/coupon/query/" + code): CouponCallback applies the coupons to
 * the pay page's products.
 */
public final class CouponQueryHandler implements ResultCallback2 {
    public final CouponCallback callback;

    public CouponQueryHandler(Context context, String code, ActivityCallback holder) {
        this.callback = new CouponCallback(context, code, holder);
    }

    @Override
    public void onSuccess(String entity) {
        callback.onResponse(entity);
    }

    @Override
    public void onError(Throwable t) {
        callback.onError(t);
    }
}
