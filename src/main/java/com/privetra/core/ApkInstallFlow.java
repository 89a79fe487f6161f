package com.privetra.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.greenrobot.eventbus.NoSubscriberEvent;

/**
 * The steps of getting and installing an APK, chosen by constructor:
 * - (Activity, url, file, progress): the worker job that downloads the APK (ApkUpdater.downloadApk);
 * - (event, handler, Activity, file): the result on the main thread; it closes the progress dialog
 *   (event.I_3) and hands the file (null when that URL failed) to the handler;
 * - (permissions helper, permissions, list, Activity): the source that asks for the permissions and
 *   emits whether all are granted.
 */
public final class ApkInstallFlow implements WorkTask, ResultCallback, ObservableOnSubscribe<Boolean> {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object activity;
    public final Object fourth;

    public ApkInstallFlow(Activity activity, String url, String fileName, ProgressListener listener) {
        this.kind = 0;
        this.activity = activity;
        this.first = url;
        this.second = fileName;
        this.fourth = listener;
    }

    public ApkInstallFlow(NoSubscriberEvent event, ExistingFileHandler handler, Activity activity, String fileName) {
        this.kind = 1;
        this.first = event;
        this.second = handler;
        this.activity = activity;
        this.fourth = fileName;
    }

    public ApkInstallFlow(RxPermissionsHelper helper, String[] permissions, List list, Activity activity) {
        this.kind = 2;
        this.first = helper;
        this.second = permissions;
        this.fourth = list;
        this.activity = activity;
    }

    @Override
    public Object execute() throws Exception {
        return ApkUpdater.downloadApk((Activity) activity, (String) first, (String) second, (ProgressListener) fourth);
    }

    @Override
    public void onResult(Object result) {
        Dialog dialog = (Dialog) ((NoSubscriberEvent) first).I_3;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        ((ExistingFileHandler) second).onFileChecked((File) result);
    }

    /**
     * Emits true when every permission is already granted. Otherwise the missing ones are asked for
     * (request code 42, the fragment's) and false is emitted for now.
     */
    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) {
        Activity act = (Activity) activity;
        List missing = (List) fourth;
        for (String permission : (String[]) second) {
            if (act.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ((RxPermissionsHelper) first).fragment.requestPermissions((String[]) missing.toArray(new String[0]), 42);
        }
        emitter.onNext(missing.isEmpty());
        emitter.onComplete();
    }
}
