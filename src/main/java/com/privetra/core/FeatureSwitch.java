package com.privetra.core;

/**
 * Whether a shake moves the settings scene's pile (SettingActivity's shake callback reads it);
 * SettingClickHandler's first mode, the "关闭摇一摇" row, turns it off.
 */
public final class FeatureSwitch {
    public static boolean enabled = true;

    public static void setEnabled(boolean on) {
        enabled = on;
    }
}
