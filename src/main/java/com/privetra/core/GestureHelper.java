/*
 * Static helpers that build accessibility gesture descriptions and strokes and clear a
 * notification builder's remote-input history; two further methods do nothing.
 */
package com.privetra.core;

import android.accessibilityservice.GestureDescription;
import android.app.Notification;
import android.graphics.Path;

public abstract class GestureHelper {
	public static GestureDescription.Builder newGestureBuilder() {
		return new GestureDescription.Builder();
	}
	
	public static GestureDescription.StrokeDescription createStroke(Path path) {
		// The stroke starts at time 0 and lasts 1 ms along the given path.
		return new GestureDescription.StrokeDescription(path, 0L, 1L);
	}
	
	public static void clearRemoteInputHistory(Notification.Builder notiBuilder) {
		notiBuilder.setRemoteInputHistory((CharSequence[]) null);
	}
	
	public static void noOpFirst() {}
	public static void noOpSecond() {}
}
