package com.privetra.core;

import android.content.Context;

import com.google.gson.Gson;

/**
 * Statics filled at start: the application context for toasts, and a shared Gson.
 */
public final class ToastHelper {
    public static Context context;
    public static final Gson gson = new Gson();
}
