package com.privetra.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.privetra.nettool.R;

import java.util.List;

/**
 * Forwards accelerometer readings only while active. active is set at most once, in the
 * constructor, and never cleared here.
 */
public final class MotionListener implements SensorEventListener {
  public final MotionCallback callback;
  public final SensorManager sensorManager;
  public boolean active;

  @Override
  public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    // 忽略
  }

  @Override
  public final void onSensorChanged(SensorEvent event) {
    this.handleEvent(event);
  }

  /**
   * Drops events from other sensors and events with no values.
   */
  public final void handleEvent(SensorEvent event) {
    if (!this.active)
      return;

    if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER)
      return;

    float[] values = event.values;
    if (values == null || values.length < 1)
      return;

    this.callback.onMotion(values);
  }

  public MotionListener(MotionCallback callback) {
    this.callback = callback;
    this.sensorManager = (SensorManager) AppContext.context.getSystemService(Context.SENSOR_SERVICE);

    List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
    if (sensors != null) {
      sensors.isEmpty();
    }
    Context context = AppContext.context;
    long installTime = 0L;
    try {
      // The value is compared with currentTimeMillis, so it is read as milliseconds. An
      // unparseable value leaves 0, which makes the two-day test false.
      installTime = Long.parseLong(context.getString(R.string.install_time));
    } catch (NumberFormatException e) {
      // ignore, use default 0L
    }

    // 判断是否在2天内
    boolean within2Days = (System.currentTimeMillis() - installTime) < (2L * 24 * 60 * 60 * 1000);
    // Within 172,800,000 ms (2 days) of that time, active stays false for this instance.
    if (within2Days) {
      return;
    }

    // Activation also needs the device to list an accelerometer.
    for (Sensor sensor : sensors) {
      if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
        this.active = true;
        break;
      }
    }
  }
}
