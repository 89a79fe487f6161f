/*
 * Holds one shared HandlerScheduler that posts work to the main looper's Handler.
 */
package com.privetra.core;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThread {
    public static final HandlerScheduler mainScheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()));
}
