package com.privetra.core;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

/**
 * The accelerometer listener of AccelerateHelper: it keeps the last reading (x, y) while it is
 * registered.
 */
public final class SensorWatcher extends AccelerometerListener {
    public boolean registered;
    public float x;
    public float y;

    @Override
    public void onSensorChanged(SensorEvent event) {
        x = event.values[0];
        y = event.values[1];
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
