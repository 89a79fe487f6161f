package com.privetra.money;

import android.app.Application;

import java.lang.ref.Reference;

/**
 * Base of the app's Application: holds the activity in front (a WeakReference kept by
 * ActivityLifecycleTracker kind 0), which toasts and sign-in over other screens use.
 */
public class BaseApplication extends Application {
    public Reference currentActivity;
}
