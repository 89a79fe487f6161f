package com.privetra.core;

import com.privetra.money.pay.PayActivity;
import com.privetra.money.pay.VipManager;

/**
 * Reply of the mini-program pay (registered as "wx_mini_200"): refetches the products, so a
 * VIP bought there shows on the pay page.
 */
public final class MiniPayCallback implements ResultHandler {
    public final PayActivity activity;

    public MiniPayCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(JsonParams reply) {
        activity.needRefetchAfterZhuoyiPay = false;
        VipManager.fetchProducts(activity, true, new PayResultAction(activity, 0), null);
    }
}
