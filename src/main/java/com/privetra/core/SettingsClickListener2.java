/*
 * Handles clicks by reading SettingActivity.DEFAULT_MODE and referencing
 * CryptoUtils.sessionManager.
 */
package com.privetra.core;

import android.view.View;

import com.privetra.money.setting.SettingActivity;

public final class SettingsClickListener2 implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        int i = SettingActivity.DEFAULT_MODE;
        CryptoUtils.sessionManager.getClass();
    }

}
