/*
 * Handles three pay-page clicks in one listener. Each constructor stores its dialog or row
 * container, callback and extra value as plain Objects, and onClick casts them back by kind. A
 * kind therefore works only with the constructor whose types match it: 0 with the dialog-and-code
 * constructor, 2 with the product-row one, while the third constructor always sets 1.
 */
package com.privetra.core;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.privetra.money.pay.PayActivity;
import com.privetra.money.pay.PayDialogs;
import com.privetra.money.pay.entity.accountless.ColorsProduct;

/**
 * Clicks on the pay page, by kind: 0 the coupon code is confirmed (the code goes to the
 * callback), 1 the dialog's other choice (the action's "no"), 2 a product row is selected.
 */
public final class PayClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object callback;
    public final Object arg;

    public PayClickListener(LinearLayout products, LoginCallback callback, ColorsProduct product, int kind) {
        this.kind = kind;
        this.target = products;
        this.callback = callback;
        this.arg = product;
    }

    public PayClickListener(AlertDialog dialog, LoginCallback callback, EditText code, int kind) {
        this.kind = kind;
        this.target = dialog;
        this.callback = callback;
        this.arg = code;
    }

    /**
     * Always kind 1: the dialog closes and the action hears false, which for PayResultAction kind
     * 3 clears the counter and finishes the page.
     */
    public PayClickListener(PayActivity activity, PayResultAction action, AlertDialog dialog) {
        this.kind = 1;
        this.target = dialog;
        this.callback = action;
        this.arg = activity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // Surrounding blanks are dropped, so " AB12 " delivers "AB12", and an all-blank
                // entry becomes empty.
                String code = ((EditText) arg).getText().toString().trim();
                if (code.isEmpty()) {
                    return;
                }
                ((AlertDialog) target).dismiss();
                ((LoginCallback) callback).deliver(code);
                break;
            }
            case 1:
                ((AlertDialog) target).dismiss();
                ((PayResultAction) callback).onResult(false);
                break;
            // Every kind other than 0 and 1 lands here, and the callback's arg must already hold
            // the PayActivity for the cast to work.
            default: {
                // The row's product becomes the one that onPay buys.
                PayActivity activity = (PayActivity) ((LoginCallback) callback).arg;
                activity.selectedProduct = (ColorsProduct) arg;
                activity.trackClick(10);
                PayDialogs.animateSelectedItem((LinearLayout) target, view);
                ((LoginCallback) callback).accept(arg);
            }
        }
    }
}
