package com.privetra.core;

import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * An accelerometer listener that its owner registers and unregisters: enabled when the device
 * has an accelerometer.
 */
public abstract class AccelerometerListener implements SensorEventListener {
    public SensorManager sensorManager;
    public boolean enabled;
}
