package com.privetra.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.privetra.core.CommonUtils3;
import com.privetra.core.ConnectivityEvent;
import com.privetra.money.pay.PayActivity;

/**
 * Tells the pay page that registered it whether the device is online after each change.
 */
public final class ConnectionChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context instanceof PayActivity) {
            ((PayActivity) context).onConnectChanged(new ConnectivityEvent(CommonUtils3.isNetworkConnected(context)));
        }
    }
}
