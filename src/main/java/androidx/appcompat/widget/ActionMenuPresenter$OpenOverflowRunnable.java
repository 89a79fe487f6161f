package androidx.appcompat.widget;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.privetra.core.OverflowMenuPresenter;
import com.privetra.core.RightAlignedPopup;

/**
 * A Runnable whose kind picks the job:
 * 0: the posted opening of an overflow popup (first = presenter, second = popup);
 * 4: the device report sent from its own thread (first = report client, second = request); the
 *    client has no service here, so no result arrives and the poller times out.
 * Other kinds (1: a loaded typeface handed back) are not handled yet.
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
                presenter.overflowPopup = (RightAlignedPopup) second;
                presenter.openOverflowRunnable = null;
                break;
            }
            case 4: {
                com.alipay.sdk.m.h0.c client = (com.alipay.sdk.m.h0.c) first;
                DataReportRequest request = (DataReportRequest) second;
                // No report service behind the stand-in client: nothing to send.
                break;
            }
            default:
                break;
        }
    }
}
