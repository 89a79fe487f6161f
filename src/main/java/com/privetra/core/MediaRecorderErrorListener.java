/*
 * Logs each media recorder error with its what and extra codes and takes no other action.
 */
package com.privetra.core;

import android.media.MediaRecorder;

public final class MediaRecorderErrorListener implements MediaRecorder.OnErrorListener {
	@Override
	public final void onError(MediaRecorder mediaRecorder, int what, int extra) {
		LogUtil.log("MediaRecorder error: " + what + ", " + extra);
	}
}
