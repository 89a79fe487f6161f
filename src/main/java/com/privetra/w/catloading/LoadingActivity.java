package com.privetra.w.catloading;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;

import com.privetra.core.ActionReceiver;
import com.privetra.core.BroadcastHelper;

/**
 * The loading screen shown while a request runs (Rectangle.callbackWithLoading starts it): the cat dialog, closed
 * by the "finish_loading" broadcast, its message set by "change_txt". The extra "cancelable"
 * lets back close it. A screen created when no request that opened one is still running
 * (pending) closes at once: its request ended before it could hear finish_loading.
 */
public class LoadingActivity extends Activity {
    public static final int ZERO = 0;
    /** Loading screens started (Rectangle.callbackWithLoading) whose requests have not ended (StartupTask kind 4). */
    public static int pending;
    public CatLoadingDialog loadingDialog;
    private ActionReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new CatLoadingDialog(this);
        loadingDialog.setCancelable(getIntent().getBooleanExtra("cancelable", false));
        loadingDialog.setOnCancelListener(dialog -> finishLoading());
        loadingDialog.show();
        receiver = new ActionReceiver(this);
        IntentFilter filter = new IntentFilter("finish_loading");
        filter.addAction("change_txt");
        BroadcastHelper.getInstance(this).registerReceiver(receiver, filter);
        if (pending == 0) {
            finishLoading();
        }
    }

    public final void finishLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        BroadcastHelper.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }
}
