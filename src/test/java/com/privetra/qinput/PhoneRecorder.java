package com.privetra.qinput;

import android.media.MediaRecorder;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * The host's part of a phone: the recorder writes the file that the app named with
 * setOutputFile. When a recording stops, a plain small file stands for the video
 * (robolectric.properties installs this).
 */
@Implements(MediaRecorder.class)
public class PhoneRecorder extends ShadowMediaRecorder {

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        try {
            Files.write(Paths.get(getOutputPath()), "video".getBytes());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
