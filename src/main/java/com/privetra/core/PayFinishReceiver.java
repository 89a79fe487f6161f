package com.privetra.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The receiver type that PayActivity and UpgradeChecker hold. ActionReceiver extends it and picks
 * its role by kind; a plain PayFinishReceiver is the connectivity receiver that checks for an
 * upgrade (ActionReceiver kind 5).
 */
public class PayFinishReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        new ActionReceiver().onReceive(context, intent);
    }
}
