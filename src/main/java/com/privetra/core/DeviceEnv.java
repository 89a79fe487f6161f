package com.privetra.core;

import android.os.Build;

/**
 * The device the app runs on; instance is set once the app context exists.
 */
public final class DeviceEnv {
    public static final DeviceEnv instance = new DeviceEnv();

    public final String manufacturer = Build.MANUFACTURER;
    public final String model = Build.MODEL;
}
