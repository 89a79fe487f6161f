package com.privetra.core;

/**
 * Receives the accelerometer values (x, y, z) that MotionListener lets through.
 */
public interface MotionCallback {
    void onMotion(float[] values);
}
