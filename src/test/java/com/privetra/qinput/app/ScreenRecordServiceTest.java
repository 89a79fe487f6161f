package com.privetra.qinput.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaRecorder;
import com.privetra.qinput.R;
import com.privetra.qinput.Sp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaRecorder;

@RunWith(RobolectricTestRunner.class)
public class ScreenRecordServiceTest {

    /** 录屏 on the entry screen, the person allows capture, the system starts the service. */
    private static ScreenRecordService record(InputEntryActivity entry) {
        entry.findViewById(R.id.start_record).performClick();
        ShadowActivity.IntentForResult consent = shadowOf(entry).getNextStartedActivityForResult();
        shadowOf(entry).receiveResult(consent.intent, Activity.RESULT_OK, ScreenCaptureConsent.allowed());
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        return Robolectric.buildService(ScreenRecordService.class, start).create().startCommand(0, 1).get();
    }

    @Test
    public void aRecordingRunsUntilTheKeypadClosesAndItsPathIsSaved() {
        Application app = RuntimeEnvironment.getApplication();
        InputEntryActivity entry = Robolectric.buildActivity(InputEntryActivity.class).setup().get();
        ScreenRecordService recording = record(entry);
        assertNotNull(recording.recorder.virtualDisplay);
        ShadowMediaRecorder recorder = shadowOf(recording.recorder.mediaRecorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        // RECORD_AUDIO is not granted: no sound.
        assertNotEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
        String path = recording.recorder.outputPath;

        entry.startFloatingService(entry);
        Intent keypad = shadowOf(app).getNextStartedService();
        Robolectric.buildService(InputService.class, keypad).create().startCommand(0, 1).get().closePanel();
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals("STOP", stop.getAction());
        recording.onStartCommand(stop, 0, 2);
        assertEquals(path, ((SharedPreferences) Sp.getInstance(app).value).getString("last_recording_path", null));
    }

    @Test
    public void withTheMicrophoneAllowedTheRecordingHasSound() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The sound setting on (its default; the store outlives a test).
        ((SharedPreferences) Sp.getInstance(app).value).edit().putBoolean("with_audio", true).apply();
        InputEntryActivity entry = Robolectric.buildActivity(InputEntryActivity.class).setup().get();
        ScreenRecordService recording = record(entry);
        assertEquals(MediaRecorder.AudioSource.MIC, shadowOf(recording.recorder.mediaRecorder).getAudioSource());
    }
}
