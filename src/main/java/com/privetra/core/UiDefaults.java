package com.privetra.core;

import android.graphics.Typeface;
import android.widget.Toast;

/**
 * Process-wide static UI settings. The class is abstract, so it cannot be instantiated directly.
 */
public abstract class UiDefaults {
	public static Typeface defaultTypeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
	public static int defaultTextSize = 16;
	public static boolean showHints = true;
	public static boolean animationsEnabled = true;
	public static Toast currentToast = null;
}
