package com.privetra.money.setting;

import com.privetra.money.pay.VipManager;

/**
 * The settings screen (the snow-and-stars page of BaseSettingActivity). Its title shows the VIP
 * state and is refreshed when that changes.
 */
public final class SettingActivity extends BaseSettingActivity {
    public static final int DEFAULT_MODE = 0;
    public static final int ZERO = 0;
    public static int status;

    @Override
    public void onResume() {
        super.onResume();
        updateVipBadge();
    }

    public void updateVipBadge() {
        setTitle(VipManager.hasVipAccess() ? "设置 (VIP)" : "设置");
    }
}
