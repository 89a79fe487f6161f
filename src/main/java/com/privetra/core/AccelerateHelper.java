/*
 * Singleton tilt loop built by ensureInstance. The constructor registers SensorWatcher on the
 * accelerometer when one exists, then posts itself to the main looper. Each run turns the
 * watcher's x reading into a rotation, pushes it to every registered listener, redraws it and
 * reposts itself 50 ms later.
 */
package com.privetra.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * The shared tilt helper of the pins: while it runs (every 50 ms on the main thread) it turns each
 * listening PinView by the device's sideways tilt times sensitivity.
 */
public final class AccelerateHelper implements Runnable {
    public static AccelerateHelper instance;
    /**
     * Static and shared by all pins; at its default of zero every rotation is zero.
     */
    public static float sensitivity;
    public Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList<AccelerateListener> listeners = new ArrayList<>();
    public final SensorWatcher sensorWatcher = new SensorWatcher();

    private AccelerateHelper() {
        Context context = AppContext.context;
        // With no context or no sensor service, nothing is registered and enabled stays false, but
        // the loop is still posted.
        SensorManager manager = context == null ? null : (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensorWatcher.sensorManager = manager;
        Sensor sensor = manager == null ? null : manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorWatcher.enabled = sensor != null;
        if (sensor != null) {
            // registered records whether the platform accepted the listener.
            sensorWatcher.registered = manager.registerListener(sensorWatcher, sensor, SensorManager.SENSOR_DELAY_UI);
        }
        handler.post(this);
    }

    /**
     * Synchronized so concurrent first calls build only one instance.
     */
    public static synchronized void ensureInstance() {
        if (instance == null) {
            instance = new AccelerateHelper();
        }
    }

    @Override
    public final void run() {
        // The sign is flipped; for example, x = 1.5 with sensitivity 10 gives a rotation of -15.
        float rotation = -sensorWatcher.x * sensitivity;
        for (AccelerateListener listener : listeners) {
            // Each listener must be a PinView, or the cast throws.
            PinView pin = (PinView) listener;
            pin.rotation = rotation;
            pin.invalidate();
        }
        // A null handler stops the loop after this tick.
        if (handler != null) {
            handler.postDelayed(this, 50L);
        }
    }
}
