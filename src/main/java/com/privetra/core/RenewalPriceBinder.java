package com.privetra.core;

import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * Writes the renewal dialog's confirm button text for the check box state. Amounts are in cents
 * and shown divided by 100 ("#.##"). Checked with a discount, the renewal fee is paid and the
 * saving shown; otherwise the product's price.
 */
public final class RenewalPriceBinder implements FileListener {
    public final boolean hasDiscount;
    public final TextView button;
    public final int price;
    public final int discount;
    public final Integer renewalFee;

    public RenewalPriceBinder(boolean hasDiscount, TextView button, int price, int discount, Integer renewalFee) {
        this.hasDiscount = hasDiscount;
        this.button = button;
        this.price = price;
        this.discount = discount;
        this.renewalFee = renewalFee;
    }

    public void bind(boolean checked) {
        DecimalFormat format = new DecimalFormat("#.##");
        if (checked && hasDiscount) {
            button.setText(String.format("确认支付 %s 元（省%s 元）",
                    format.format(renewalFee.intValue() / 100.0d), format.format(discount / 100.0d)));
        } else {
            button.setText(String.format("确认支付 %s 元", format.format(price / 100.0d)));
        }
    }

    /** The check box's new state, passed on by CheckListener kind 0. */
    @Override
    public void onResult(boolean ok) {
        bind(ok);
    }
}
