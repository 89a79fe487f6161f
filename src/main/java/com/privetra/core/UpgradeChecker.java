/*
 * Starts an upgrade check only when AppEnv.context reports a network connection. It requests the
 * base URL plus "version" and passes the enforced flag both to an UpgradeCheckCallback and to
 * Rectangle.callbackWithLoading, whose result goes to HttpHelper.request.
 */
package com.privetra.core;

import android.content.Context;

import androidx.constraintlayout.solver.widgets.Rectangle;

import com.privetra.upgrade.UpgradeCheckCallback;

import org.greenrobot.eventbus.NoSubscriberEvent;

public final class UpgradeChecker {
    public final PayFinishReceiver lock = new PayFinishReceiver();

    public static void checkForUpgrade(boolean enforced) {
        Context context = AppEnv.context;
        // Without a connection it returns quietly, so neither a request nor a callback happens.
        if (!CommonUtils3.isNetworkConnected(context)) return;

        UpgradeCheckCallback upgradeCheckCallback = new UpgradeCheckCallback(enforced, context);
        NoSubscriberEvent event = AppUtils.eventBus;
        Context requestContext = (Context) event.extra;
        String url = ConfigHolder.instance.getBaseUrl() + "version";
        HttpHelper.request(requestContext, url, 2, null,
                Rectangle.callbackWithLoading((Context) event.extra, enforced, upgradeCheckCallback));
    }
}
