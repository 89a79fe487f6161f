package com.privetra.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import org.greenrobot.eventbus.NoSubscriberEvent;

/**
 * Hands accelerometer readings to the physics scene (NoSubscriberEvent kind 18, onSensorChanged). enabled when
 * the device has an accelerometer; the owner registers and unregisters it.
 */
public final class GravitySensor extends AccelerometerListener {
  public final NoSubscriberEvent scene;

  public GravitySensor(NoSubscriberEvent scene) {
    this.scene = scene;
    Context context = AppContext.context;
    sensorManager = context == null ? null : (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    enabled = sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    if (enabled && event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
      scene.onSensorChanged(event.values);
    }
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
  }
}
