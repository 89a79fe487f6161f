package com.privetra.core;

import android.content.Intent;

import com.privetra.money.pay.PayActivity;
import com.privetra.money.pay.VipManager;

/**
 * The pay page's follow-ups, by kind: 0 products refetched (refresh the page), 1 the invite code
 * dialog (closed, or the code accepted), 2 products refetched on close (close again), 3 the
 * stay-or-leave dialog, 4 the invite exchange dialog, 5 products refetched after a payment flow
 * ended (with still no VIP, the payment ended unpaid).
 */
public final class PayResultAction implements MessageCallback, PayReasonCallback, PayResultCallback, StateListener {
    public final PayActivity activity;
    public final int kind;

    public PayResultAction(PayActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void deliver(String content) {
        switch (kind) {
            case 0:
            case 5:
                // Rows are redrawn only when the stored reply has a product list.
                if (VipManager.productAndVip != null && VipManager.productAndVip.getColorsProducts() != null
                        && VipManager.productAndVip.getColorsProducts().getColorsProducts() != null) {
                    activity.renderProducts();
                }
                activity.showVipExpiry();
                if (kind == 5 && VipManager.isFreeUser()) {
                    activity.onPayFailed();
                }
                break;
            case 2:
                // The order may have been paid meanwhile: close again with the fresh state.
                activity.hasUnifiedOrder = false;
                activity.finish();
                break;
            default:
                activity.showVipExpiry();
        }
    }

    /** The invite code was accepted (2): the reply is stored, so the VIP line is shown again. */
    @Override
    public void onStateChanged(int state) {
        activity.showVipExpiry();
    }

    @Override
    public void onSelected(int reason) {
        if (kind == 1) {
            activity.trackClick(82);
        }
    }

    @Override
    public void onResult(boolean ok) {
        switch (kind) {
            case 3:
                // Stay and pay, or leave (a free user's counter keeps counting).
                if (ok) {
                    PayActivity.payOrFinish(activity, true);
                } else {
                    PayActivity.clearPrayTimesAndFinish(activity);
                }
                break;
            case 4:
                if (ok) {
                    activity.trackClick(72);
                    Intent intent = new Intent();
                    intent.setClassName(activity, "com.privetra.money.pay.invite.InviteListActivity");
                    activity.startActivityForResult(intent, 2244);
                } else {
                    activity.onInviteAccept(null);
                }
                break;
            default:
                if (ok) {
                    activity.showVipExpiry();
                }
        }
    }
}
