/*
 * Dialog button listener that reports a choice to a SettingsToggle: mode 0 reports false and any
 * other mode reports true, whatever button index arrives.
 */
package com.privetra.core;

import android.content.DialogInterface;

import com.privetra.money.setting.SettingActivity;

public final class SettingClickListener2 implements DialogInterface.OnClickListener {

    public final int mode;

    public final SettingsToggle target;

    // the static reads only make sure SettingActivity is initialized
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                {
                    int status = SettingActivity.status;
                    this.target.onResult(false);
                    return;
                }
            default:
                {
                    int status = SettingActivity.status;
                    this.target.onResult(true);
                    return;
                }
        }

    }

    /**
     * The SettingsScreen passed in is kept as the SettingsToggle target, the only object this
     * listener informs.
     */
    public SettingClickListener2(SettingsScreen target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
