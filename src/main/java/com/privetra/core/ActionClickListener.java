package com.privetra.core;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.privetra.w.eatanimate.PsdLoadingView;

/**
 * kind 0: the invite dialog's submit (a the code field, c the dialog, d the MessageCallback that
 * takes the code). Any other kind: the upgrade dialog's positive button (a the
 * ProgressDialogHelper, b its loading view, c the DialogBuilder, d the dialog): the button is
 * disabled and the loading runs while the builder's confirmListener starts the work.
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
                ((Dialog) c).dismiss();
                ((MessageCallback) d).deliver(code);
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
