/*
 * Runs a screen recording as a foreground service driven by two commands. START goes foreground,
 * prepares a MediaRecorder, turns the consent result into a MediaProjection and mirrors the screen
 * into the recorder through a virtual display. STOP ends the recording, reports the path and takes
 * the service down. The shared ScreenRecorder holds the recorder, projection, display and path
 * between commands, so STOP, a system stop of the projection, a failed start and onDestroy all end
 * the recording through its stopRecording.
 */
package com.privetra.qinput.app;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.hardware.display.DisplayManager;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.util.DisplayMetrics;

import com.privetra.core.CompatHelper;
import com.privetra.core.LogUtil;
import com.privetra.core.MediaRecorderErrorListener;
import com.privetra.core.NotificationCompatBuilder;
import com.privetra.core.RecorderInfoListener;
import com.privetra.core.ScreenRecorder;
import com.privetra.qinput.Sp;

/**
 * Records the screen to an MP4 while in the foreground. "START" (extras resultCode and data, the
 * consent Intent carrying "recording_path") starts recording, with sound when "with_audio" is on
 * and the microphone is allowed; "STOP" stops it and replies the file path under
 * "record_stop_call_back_data" to the "record_stop_call_back" receiver.
 */
public final class ScreenRecordService extends Service {
    public static final int NOTIFICATION_ID = 1001;
    public final ScreenRecorder recorder = new ScreenRecorder();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or any action other than START or STOP, does nothing.
        String action = intent == null ? null : intent.getAction();
        if ("START".equals(action)) {
            // Foreground comes first because newer Android versions require a running
            // media-projection foreground service before getMediaProjection is called.
            startInForeground();
            int resultCode = intent.getIntExtra("resultCode", 0);
            Intent data = intent.getParcelableExtra("data");
            try {
                start(resultCode, data);
            } catch (Exception e) {
                // Any setup failure, including a missing projection, ends whatever start managed
                // to store in recorder and stops the service.
                LogUtil.log("Failed to start recording" + e);
                recorder.stopRecording();
                stopSelf();
            }
        } else if ("STOP".equals(action)) {
            String path = recorder.stopRecording();
            ResultReceiver receiver = intent.getParcelableExtra("record_stop_call_back");
            if (receiver != null) {
                Bundle bundle = new Bundle();
                bundle.putString("record_stop_call_back_data", path);
                // Result code 0 carries the path, and no reply is sent when the caller gave no
                // receiver.
                receiver.send(0, bundle);
            }
            stopForeground(true);
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    private void startInForeground() {
        // Notification channels exist only from API 26, and the startForeground overload that
        // takes a service type exists only from API 29.
        if (Build.VERSION.SDK_INT >= 26) {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE))
                    .createNotificationChannel(CompatHelper.createScreenRecordChannel());
        }
        NotificationCompatBuilder builder = new NotificationCompatBuilder(this, "screen_record_channel");
        builder.notification.icon = android.R.drawable.presence_video_online;
        builder.contentTitle = "录屏中";
        builder.contentText = "关闭悬浮窗输入法完成录屏";
        Notification notification = builder.build();
        if (Build.VERSION.SDK_INT >= 29) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    private void start(int resultCode, Intent data) throws Exception {
        // Returns at once while recorder.stopped is set. This method sets it once a projection is
        // obtained, so a repeated START opens no second recorder while the flag stays set.
        if (recorder.stopped) {
            return;
        }
        String path = data.getStringExtra("recording_path");
        // Sound only as the app may: the setting and the microphone permission.
        boolean withAudio = ((SharedPreferences) Sp.getInstance(this).value).getBoolean("with_audio", true)
                && checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Encoders want even sizes.
        int width = dm.widthPixels & ~1;
        // Clearing the lowest bit rounds an odd size down, so 1081 becomes 1080 while 2400 stays.
        int height = dm.heightPixels & ~1;
        MediaRecorder mr = new MediaRecorder();
        try {
            mr.setOnErrorListener(new MediaRecorderErrorListener());
            mr.setOnInfoListener(new RecorderInfoListener());
            // MediaRecorder accepts settings only in this order: sources, then output format and
            // file, then encoders and sizes, then prepare; any other order throws.
            if (withAudio) {
                mr.setAudioSource(MediaRecorder.AudioSource.MIC);
            }
            mr.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mr.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mr.setOutputFile(path);
            mr.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            if (withAudio) {
                mr.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }
            mr.setVideoSize(width, height);
            mr.setVideoFrameRate(30);
            mr.setVideoEncodingBitRate(5 * 1024 * 1024);
            mr.prepare();
        } catch (Exception e) {
            // Frees the native recorder, which was never handed to recorder, before the error goes
            // on to onStartCommand.
            mr.release();
            throw e;
        }
        // These are stored before the projection is checked, so with a null projection the
        // prepared recorder is already in recorder for the stopRecording call in onStartCommand's
        // catch.
        recorder.mediaRecorder = mr;
        recorder.outputPath = path;
        MediaProjectionManager mpm = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        MediaProjection projection = mpm.getMediaProjection(resultCode, data);
        recorder.mediaProjection = projection;
        recorder.stopped = true;
        if (projection == null) {
            throw new IllegalStateException("no media projection");
        }
        // Required before capture from Android 14: when the system ends the projection, the
        // recording is released.
        projection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                recorder.stopRecording();
            }
        }, null);
        // The virtual display draws the mirrored screen into the recorder's input surface, which
        // exists only after prepare, and recording starts only once that display is in place.
        recorder.virtualDisplay = projection.createVirtualDisplay("qinput_record", width, height, dm.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mr.getSurface(), null, null);
        mr.start();
        LogUtil.log("recording to " + path);
    }

    @Override
    public void onDestroy() {
        // Ends a recording that is still running if the service goes away without a STOP.
        recorder.stopRecording();
        super.onDestroy();
    }
}
