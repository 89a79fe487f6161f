package com.privetra.core;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.solver.widgets.Rectangle;

import com.privetra.money.pay.PayActivity;
import com.privetra.money.pay.invite.InviteAcceptParam;
import com.privetra.w.eatanimate.PsdLoadingView;

import org.greenrobot.eventbus.NoSubscriberEvent;

/**
 * kind 0: the invite dialog's submit (a the code field, b the PayActivity, c the dialog, d the
 * StateListener): the code goes to the server as the inviter's, and the reply's handler
 * (NoSubscriberEvent.Il) closes the dialog and tells d once it is accepted. Any other kind: the
 * upgrade dialog's positive button (a the ProgressDialogHelper, b its loading view, c the
 * DialogBuilder, d the dialog): the button is disabled and the loading runs while the builder's
 * confirmListener starts the work.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final int kind;

    public ActionClickListener(Object a, Object b, Object c, Object d, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                String code = ((TextView) a).getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    AppUtil.showToast("\u8bf7\u8f93\u5165\u9080\u8bf7\u7801");
                    return;
                }
                PayActivity activity = (PayActivity) b;
                activity.trackClick(81);
                NetClient.request(activity, ApiConfig.INSTANCE.getApiBaseUrl() + "invite/accept", 2310, new InviteAcceptParam(code),
                        Rectangle.callbackWithLoading(activity, false, new NoSubscriberEvent(0, c, d)));
                return;
            }
            default: {
                ProgressDialogHelper helper = (ProgressDialogHelper) a;
                PsdLoadingView loading = (PsdLoadingView) b;
                DialogBuilder params = (DialogBuilder) c;
                if (params.positiveCallback != null) {
                    params.positiveCallback.onUpgradeDialog(helper);
                }
                helper.positiveButton.setEnabled(false);
                loading.setVisibility(View.VISIBLE);
                loading.startAnimation();
                if (params.confirmListener != null) {
                    params.confirmListener.start(helper);
                }
                return;
            }
        }
    }
}
