/*
 * Holds the parts of a screen capture (recorder, virtual display and projection) plus the output
 * path, and tears them all down in one call that returns the path.
 */
package com.privetra.core;

import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;

public final class ScreenRecorder {
    public VirtualDisplay virtualDisplay;
    public MediaProjection mediaProjection;
    public String outputPath;
    public MediaRecorder mediaRecorder;
    public boolean stopped = false;

    // Releases the recorder, display and projection and returns the recorded file path
    public final String stopRecording() {
        // Teardown runs only while stopped is true, and it clears the flag first. A repeat call
        // therefore skips it and returns the path, which has already been set to null: the first
        // call returns the file path and the second returns null.
        if (!stopped) {
            return outputPath;
        }
        stopped = false;
        try {
            if (mediaRecorder != null) {
                // reset and release run even if stop throws. Each release step has its own try
                // block, so one failure does not skip the remaining steps.
                try {
                    mediaRecorder.stop();
                } finally {
                    mediaRecorder.reset();
                    mediaRecorder.release();
                }
            }
        }
        catch (Exception e) {
            LogUtil.log("Failed to stop mediaRecorder" + Constants2.describe(e));
        }
        try {
            if (virtualDisplay != null) {
                virtualDisplay.release();
            }
        }
        catch (Exception e2) {
            LogUtil.log("Failed to release virtualDisplay" + Constants2.describe(e2));
        }
        try {
            if (mediaProjection != null) {
                mediaProjection.stop();
            }
        }
        catch (Exception e3) {
            LogUtil.log("Failed to stop mediaProjection" + Constants2.describe(e3));
        }
        mediaRecorder = null;
        virtualDisplay = null;
        mediaProjection = null;
        String outputPath = this.outputPath;
        this.outputPath = null;
        return outputPath;
    }

    public static void log(String s) {
        LogUtil.log(s);
    }
}
