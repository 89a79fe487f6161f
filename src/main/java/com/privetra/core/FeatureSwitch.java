package com.privetra.core;

/** An on/off switch of the settings screen (SettingClickHandler's first mode turns it off). */
public final class FeatureSwitch {
    public static boolean enabled = true;

    public static void setEnabled(boolean on) {
        enabled = on;
    }
}
