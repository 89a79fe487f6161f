package com.privetra.core;

import com.privetra.qinput.app.InputEntryActivity;

import io.reactivex.functions.Consumer;

/**
 * The entry screen's start callback: TRUE (storage allowed or not needed) starts the floating
 * input; setActive marks the screen busy while the floating input runs and refreshes its state on
 * the main thread (the service replies on a binder thread). The close reply also finishes a
 * running recording, as the screen's hint says, so that its path is saved.
 */
public final class EntryCallback implements Consumer<Boolean> {
    public final InputEntryActivity activity;

    public EntryCallback(InputEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean granted) {
        if (Boolean.TRUE.equals(granted)) {
            activity.startFloatingService(activity);
        } else {
            AppUtil.showErrorToast("没有保存权限");
        }
    }

    public void setActive(boolean active) {
        activity.isProcessing = active;
        if (!active && activity.isRecording) {
            activity.stopRecording(null);
        }
        activity.runOnUiThread(activity::refreshPermissionState);
    }
}
