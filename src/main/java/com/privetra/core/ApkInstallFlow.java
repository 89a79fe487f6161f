package com.privetra.core;

import android.app.Activity;
import android.app.Dialog;

import java.io.File;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.greenrobot.eventbus.NoSubscriberEvent;

/**
 * The steps of getting and installing an APK, chosen by constructor:
 * - (Activity, url, file, progress): the worker job that downloads the APK (ApkUpdater.downloadApk);
 * - (event, handler, Activity, file): the result on the main thread; it closes the progress dialog
 *   (event.payload) and hands the file (null when that URL failed) to the handler;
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
        Dialog dialog = (Dialog) ((NoSubscriberEvent) first).payload;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        ((ExistingFileHandler) second).onFileChecked((File) result);
    }

    /**
     * Emits whether every permission is granted, once the answers are in: the waiting request
     * (NoSubscriberEvent.apply) asks for the missing ones (request code 42, the fragment's) and
     * their subjects give the answers when the person has replied.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void subscribe(ObservableEmitter<Boolean> emitter) {
        Observable<Object> answers = (Observable<Object>) new NoSubscriberEvent(first, second, 3).apply(null);
        answers.all(answer -> ((PermissionResult) answer).granted).subscribe(granted -> {
            emitter.onNext(granted);
            emitter.onComplete();
        }, emitter::onError);
    }
}
