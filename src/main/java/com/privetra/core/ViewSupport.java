package com.privetra.core;

import java.util.WeakHashMap;

/** Per-view state kept beside the views, dropped with them. */
public final class ViewSupport {
    public static WeakHashMap viewMap;
}
