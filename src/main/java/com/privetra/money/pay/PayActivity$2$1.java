/*
 * Gson type token capturing Result<List<CouponC>> so coupon lists parse with their element type;
 * it holds its CouponCallback.
 */
package com.privetra.money.pay;

import com.google.gson.reflect.TypeToken;
import com.privetra.money.pay.entity.coupon.CouponC;
import com.privetra.net.result.Result;

import java.util.List;

class PayActivity$2$1 extends TypeToken<Result<List<CouponC>>> {
    final CouponCallback outer;

    public PayActivity$2$1(CouponCallback callback) {
        super();
        this.outer = callback;
    }
}
