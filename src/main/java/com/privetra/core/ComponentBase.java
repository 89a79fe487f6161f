package com.privetra.core;

/**
 * The components' base: AppUtil's statics (toasts, encrypted prefs) under this name.
 */
public abstract class ComponentBase extends AppUtil {
}
