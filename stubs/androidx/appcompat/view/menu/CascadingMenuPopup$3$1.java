package androidx.appcompat.view.menu;

import android.content.Context;

import com.privetra.core.CommonUtils3;
import com.privetra.core.CryptoUtils;
import com.privetra.core.DebugLog;

/**
 * The app's own task under an appcompat name: stashes one statistic event off the caller's thread
 * (CommonUtils3.stashStatistic hands it to the worker when the worker is on), writing it as
 * stashStatistic does inline.
 */
public final class CascadingMenuPopup$3$1 implements Runnable {
    public final Context context;
    public final com.alipay.sdk.m.w.a ctx;
    public final String event;
    public final String data;

    public CascadingMenuPopup$3$1(Context context, com.alipay.sdk.m.w.a ctx, String event, String data) {
        this.context = context;
        this.ctx = ctx;
        this.event = event;
        this.data = data;
    }

    @Override
    public void run() {
        synchronized (CommonUtils3.class) {
            try {
                CryptoUtils.writeStash(context, ctx.I_5.II(event), data);
            } catch (Throwable e) {
                DebugLog.error(e);
            }
        }
    }
}
