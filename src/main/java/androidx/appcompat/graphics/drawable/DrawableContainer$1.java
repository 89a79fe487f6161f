package androidx.appcompat.graphics.drawable;

import com.alipay.sdk.m.b0.d;
import com.privetra.nettool.WebViewActivity;

/**
 * A Runnable whose kind picks the job:
 * 13: the scroll-end check of the web page (target = WebViewActivity): 60 ms without a scroll step
 *     end the scroll, which is classified without a fling;
 * 10: the H5 cashier page reported its result (target = its controller): the page closes.
 */
public final class DrawableContainer$1 implements Runnable {
    public final int kind;
    public final Object target;

    public DrawableContainer$1(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 13:
                ((WebViewActivity) target).recordScroll(false);
                break;
            case 10: {
                d controller = (d) target;
                controller.resultReceived = true;
                controller.Il(true);
                break;
            }
            default:
                break;
        }
    }
}
