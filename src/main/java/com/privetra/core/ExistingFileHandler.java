/*
 * Continuation for one download attempt. If the checked file exists, it reports true to the
 * callback and stops. Otherwise it asks the ApkUpdater to try again with the same activity, list,
 * path and callback, and a retry count one higher.
 */
package com.privetra.core;

import android.app.Activity;

import java.io.File;
import java.util.List;

/**
 * Callback after checking if file already exists
 */
public final class ExistingFileHandler {
    public final ApkUpdater runner;
    public final SettingsToggle callback;
    public final Activity activity;
    public final List items;
    public final String path;
    public final int retryCount;

    public ExistingFileHandler(ApkUpdater runner, SettingsToggle callback, Activity activity, List items, String path, int retryCount) {
        this.runner = runner;
        this.callback = callback;
        this.activity = activity;
        this.items = items;
        this.path = path;
        this.retryCount = retryCount;
    }

    public final void onFileChecked(File file) {
        // A null file counts as missing, so it leads to another attempt rather than a result.
        if (file != null && file.exists()) {
            callback.onResult(true);
            return;
        }
        runner.tryDownloadFrom(activity, items, path, retryCount + 1, callback);
    }
}
