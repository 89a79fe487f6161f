package com.privetra.qinput.app;

import android.app.ActivityOptions;
import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.media.projection.MediaProjectionManager;

/**
 * Stand-in for the system's screen-capture consent, which the host lacks: the result that the
 * consent screen gives when the person allows capture, carrying a projection token that allows
 * it. MediaProjectionManager.getMediaProjection makes the app's MediaProjection from it.
 */
public final class ScreenCaptureConsent extends IMediaProjection.Stub {

    /** The consent screen's result data when the person allows capture. */
    public static Intent allowed() {
        Intent data = new Intent();
        data.putExtra(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, new ScreenCaptureConsent());
        return data;
    }

    @Override public void start(IMediaProjectionCallback callback) {}
    @Override public void stop() {}
    @Override public boolean canProjectAudio() { return true; }
    @Override public boolean canProjectVideo() { return true; }
    @Override public boolean canProjectSecureVideo() { return false; }
    @Override public int applyVirtualDisplayFlags(int flags) { return flags; }
    @Override public void registerCallback(IMediaProjectionCallback callback) {}
    @Override public void unregisterCallback(IMediaProjectionCallback callback) {}
    @Override public ActivityOptions.LaunchCookie getLaunchCookie() { return null; }
    @Override public int getTaskId() { return -1; }
    @Override public void setLaunchCookie(ActivityOptions.LaunchCookie cookie) {}
    @Override public void setTaskId(int taskId) {}
    @Override public boolean isValid() { return true; }
    @Override public void notifyVirtualDisplayCreated(int displayId) {}
}
