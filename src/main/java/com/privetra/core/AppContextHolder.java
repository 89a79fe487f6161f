package com.privetra.core;

import android.content.Context;

/**
 * The application context for request code: context is AppContext's own field; CONTEXT is the
 * same value, taken when this class is first used (after the application's onCreate).
 */
public final class AppContextHolder extends AppContext {
    public static final Context CONTEXT = AppContext.context;
}
