package com.privetra.core;

import android.os.Build;

/**
 * The maker's name in the capitalised form the code compares with ("Vivo", "Xiaomi", "Huawei").
 */
public final class DeviceBrand {

    public static String get() {
        String maker = Build.MANUFACTURER;
        if (maker == null || maker.isEmpty()) {
            return "";
        }
        String lower = maker.toLowerCase(java.util.Locale.US);
        return Character.toUpperCase(lower.charAt(0)) + lower.substring(1);
    }
}
