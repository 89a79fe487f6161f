/*
 * Runs one step of a purchase flow for a PayActivity's selected product, chosen by kind. Kind 0
 * picks the route: with WeChat installed, tag 4 runs a kind 1 step at once, while tag 8 plus a
 * renewal fee shows a renewal dialog whose confirmation goes through a LoginCallback wrapping that
 * step. Otherwise kind 0 simply runs the callback. Kind 1 posts the product to the
 * pay/wx/purcontract endpoint behind a loading wrapper.
 */
package com.privetra.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.solver.widgets.Rectangle;

import com.privetra.money.pay.PayActivity;
import com.privetra.money.pay.PayCallback;
import com.privetra.money.pay.PayDialogs;
import com.privetra.money.pay.entity.accountless.ColorsProduct;

import java.text.DecimalFormat;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.NoSubscriberEvent;

public final class PayRunnable implements Runnable {
    public final int kind;
    public final PayActivity activity;
    public final Runnable callback;

    public PayRunnable(PayActivity payActivity, Runnable runnable, int i) {
        this.kind = i;
        this.activity = payActivity;
        this.callback = runnable;
    }

    public final void run() {
        int i = this.kind;
        Runnable runnable = this.callback;
        PayActivity payActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = PayActivity.ZERO;
                // Tag 4 is checked first, so a product carrying both tag 4 and tag 8 skips the
                // renewal dialog.
                boolean z = WeChatApi.isWeChatInstalled() && payActivity.selectedProduct.containTag(4L);
                boolean z2 = WeChatApi.isWeChatInstalled() && payActivity.selectedProduct.containTag(8L);
                PayRunnable payRunnable = new PayRunnable(payActivity, runnable, 1);
                if (z) {
                    payRunnable.run();
                    return;
                } else if (z2 && payActivity.selectedProduct.getRenewalFee() != null) {
                    // Tag 16 sets the initial state passed to the price binder's bind call below.
                    boolean containTag = payActivity.selectedProduct.containTag(16L);
                    int price = payActivity.selectedProduct.getPrice();
                    LoginCallback loginCallback = new LoginCallback(9, payRunnable, runnable);
                    Integer renewalFee = payActivity.selectedProduct.getRenewalFee();
                    int i3 = PayDialogs.ZERO;
                    if (renewalFee != null) {
                        CommonDialog dialog = new CommonDialog(payActivity, 1);
                        TextView textView = (TextView) dialog.findViewById(2131296622);
                        TextView textView2 = (TextView) dialog.findViewById(2131296624);
                        Context context = dialog.getContext();
                        Object obj = SharedLock.LOCK;
                        // On API 23 and up the colour comes from ColorCompat; older releases use
                        // the platform's holo_blue_light.
                        int color = Build.VERSION.SDK_INT >= 23 ? ColorCompat.getColor(context) : context.getResources().getColor(android.R.color.holo_blue_light);
                        // Price minus renewal fee, which the text divides by 100. For example,
                        // 1500 and 1200 give 300, shown as 3, and 1250 and 1000 give 250, shown as
                        // 2.5 through the #.## pattern.
                        int intValue = (price - renewalFee.intValue());
                        // A difference of zero or less selects the fixed alternate lead text
                        // instead of the formatted amount.
                        boolean z3 = intValue > 0;
                        String a = InterpolationUtil.concat(z3 ? String.format("优惠%s 元/月", new DecimalFormat("#.##").format(((double) intValue) / 100.0d)) : "到期续上", "，不需要了能随时取消。本人已阅读并同意《续费协议》。");
                        SpannableString spannableString = new SpannableString(a);
                        // The agreement title is part of the fixed suffix, so indexOf always finds
                        // it. The span covers its six characters with exclusive bounds (flag 33).
                        int indexOf = a.indexOf("《续费协议》");
                        // The flag starts true and is shared by the link span and the text click
                        // handler; the counter starts at zero and goes to the confirm listener.
                        AtomicBoolean atomicBoolean = new AtomicBoolean(true);
                        AtomicInteger atomicInteger = new AtomicInteger(0);
                        spannableString.setSpan(new LinkSpan(dialog, atomicBoolean, color), indexOf, indexOf + 6, 33);
                        textView2.setText(spannableString);
                        textView2.setMovementMethod(LinkMovementMethod.getInstance());
                        CheckBox checkBox = (CheckBox) dialog.findViewById(2131296365);
                        checkBox.setButtonTintList(ColorStateList.valueOf(color));
                        RenewalPriceBinder priceBinder = new RenewalPriceBinder(z3, textView, price, intValue, renewalFee);
                        checkBox.setOnCheckedChangeListener(new CheckListener(0, priceBinder));
                        priceBinder.bind(containTag);
                        textView2.setOnClickListener(new ClickHandler(0, atomicBoolean, checkBox));
                        textView.setOnClickListener(new RenewalConfirmListener(dialog, checkBox, atomicInteger, z3, loginCallback));
                        DebugLog.show(dialog, "ChooseRenewal");
                        return;
                    }
                    return;
                } else {
                    // Without tag 4, or without tag 8 plus a renewal fee, the callback runs
                    // directly with no dialog.
                    runnable.run();
                    return;
                }
            default:
                ColorsProduct colorsProduct = payActivity.selectedProduct;
                LoginCallback loginCallback2 = new LoginCallback(10, payActivity, runnable);
                int i4 = PayDialogs.ZERO;
                NoSubscriberEvent event = ApiHolder.client;
                PayCallback payCallback = new PayCallback(payActivity, loginCallback2);
                String str = event.getApiBaseUrl() + "pay/wx/purcontract";
                Rectangle rectangle = (Rectangle) event.payload;
                // getClass() throws NullPointerException here when the payload is null, before any
                // request is posted.
                rectangle.getClass();
                // PayCallback receives loginCallback2, the LoginCallback built around this
                // activity and the callback.
                ErrorLogger.post(payActivity, str, 2714, colorsProduct, Rectangle.callbackWithLoading(payActivity, false, payCallback));
                return;
        }
    }
}
