/*
 * Logs the what and extra codes of every MediaRecorder info event through ScreenRecorder.log.
 */
package com.privetra.core;

import android.media.MediaRecorder;

public final class RecorderInfoListener implements MediaRecorder.OnInfoListener {
   @Override
   public final void onInfo(MediaRecorder recorder, int what, int extra) {
      ScreenRecorder.log("MediaRecorder info: " + what + ", " + extra);
   }
}
