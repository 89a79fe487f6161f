/*
 * Holds process-wide mutable static settings (typeface, text size 16, two flags) and a slot for
 * the current Toast, which starts as null.
 */
package com.privetra.core;

import android.graphics.Typeface;
import android.widget.Toast;

public abstract class UiDefaults {
	public static Typeface typeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
	public static int textSize = 16;
	public static boolean iconTinted = true;
	public static boolean queueAllowed = true;
	public static Toast currentToast = null;
}
