package androidx.appcompat.widget;

import android.view.View;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.privetra.core.DebugLog;
import com.privetra.core.OverflowMenuPresenter;
import com.privetra.core.RightAlignedPopup;

/**
 * A Runnable whose kind picks the job:
 * 0: the posted opening of an overflow popup (first = presenter, second = popup): it shows while
 *    the menu view is in a window, and becomes the presenter's overflow popup;
 * 1: a loaded typeface handed back on the caller's handler (first = the font callback, second =
 *    the typeface); like a failure (FontFailRunnable), it is logged, as the font callbacks hold no
 *    hook for it;
 * 4: the device report sent from its own thread (first = report client, second = request): the
 *    client's report service answers, and the answer is left where the poller reads it.
 */
public final class ActionMenuPresenter$OpenOverflowRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionMenuPresenter$OpenOverflowRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                OverflowMenuPresenter presenter = (OverflowMenuPresenter) first;
                RightAlignedPopup popup = (RightAlignedPopup) second;
                View menuView = (View) presenter.menuView;
                if (menuView != null && menuView.getWindowToken() != null && popup.anchorView != null) {
                    popup.show(0, 0, false, false);
                    presenter.overflowPopup = popup;
                }
                presenter.openOverflowRunnable = null;
                break;
            }
            case 1:
                DebugLog.log("font retrieved: " + second);
                break;
            case 4: {
                com.alipay.sdk.m.h0.c client = (com.alipay.sdk.m.h0.c) first;
                com.alipay.sdk.m.h0.c.I_2 = client.I_5.reportData((DataReportRequest) second);
                break;
            }
            default:
                break;
        }
    }
}
