package com.privetra.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * The shared shake tracker of the settings screen: its listener keeps the latest accelerometer
 * reading; every 100 ms the tracker compares it with the last one and, on a shake, runs its
 * callbacks. The screen registers the listener and posts the tracker while it is shown.
 */
public final class MotionTracker implements Runnable {
    public static MotionTracker instance;
    public Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList<Runnable> callbacks = new ArrayList<>();
    public final AccelerometerListener sensorListener;
    public float lastX, lastY, lastZ;
    public float x, y, z;

    private MotionTracker() {
        sensorListener = new AccelerometerListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                x = event.values[0];
                y = event.values[1];
                z = event.values[2];
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        Context context = AppContext.context;
        sensorListener.sensorManager = context == null ? null : (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensorListener.enabled = sensorListener.sensorManager != null
                && sensorListener.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
    }

    public static synchronized MotionTracker getInstance() {
        if (instance == null) {
            instance = new MotionTracker();
        }
        return instance;
    }

    @Override
    public final void run() {
        // A change of more than 15 m/s^2 over the three axes since the last look is a shake.
        boolean moved = lastX != 0 || lastY != 0 || lastZ != 0;
        if (moved && Math.abs(x - lastX) + Math.abs(y - lastY) + Math.abs(z - lastZ) > 15f) {
            for (Runnable callback : new ArrayList<>(callbacks)) {
                callback.run();
            }
        }
        lastX = x;
        lastY = y;
        lastZ = z;
        if (handler != null) {
            handler.postDelayed(this, 100L);
        }
    }
}
