/*
 * Routes the pay page's three buttons to PayActivity by kind; any kind other than 0 or 1 reloads
 * the products.
 */
package com.privetra.core;

import android.view.View;

import com.privetra.money.pay.PayActivity;
import com.privetra.money.pay.VipManager;

/**
 * The pay page's own buttons, by kind: 0 pay, 1 close, 2 reload the products.
 */
public final class PayViewClickListener implements View.OnClickListener {
    public final PayActivity activity;
    public final int kind;

    public PayViewClickListener(PayActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.onPay(view);
                break;
            case 1:
                activity.onClose(view);
                break;
            default:
                // The reply goes to a PayResultAction of kind 0, which redraws the rows only if
                // the stored reply has a product list, then refreshes the VIP line.
                VipManager.fetchProducts(activity, true, new PayResultAction(activity, 0), null);
        }
    }
}
