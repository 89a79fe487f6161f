package com.privetra.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.privetra.money.pay.VipManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Start-up jobs run through RxWorker, chosen by kind. As a WorkTask: 0 copies the files of the
 * legacy external "qinput" folder into the app's own external files dir once (then sets
 * copy_data_q); 15 fetches the products and VIP and initialises the analytics and crash-report libraries after consent
 * (StartupTask kind 2). As a ResultCallback (16) it logs the outcome of 15.
 * As a SettingsToggle (14, the settings screen's font-origin dialog) it takes the answer to "use
 * that font", which the dialog's buttons close with; the app keeps no font choice.
 */
public final class SettingsScreen implements WorkTask, ResultCallback, SettingsToggle {
    public final Context context;
    public final int kind;

    public SettingsScreen(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object execute() throws Exception {
        switch (kind) {
            case 0: {
                int copied = 0;
                File legacy = new File(Environment.getExternalStorageDirectory(), "qinput");
                File target = context.getExternalFilesDir(null);
                File[] files = legacy.listFiles();
                if (files != null && target != null) {
                    target.mkdirs();
                    for (File f : files) {
                        File out = new File(target, f.getName());
                        if (!f.isFile() || out.exists()) {
                            continue;
                        }
                        try (InputStream in = new FileInputStream(f); OutputStream os = new FileOutputStream(out)) {
                            MediaStoreFiles.copyStream(in, os);
                            copied++;
                        }
                    }
                }
                ((SharedPreferences) com.privetra.common.bz.Sp.getInstance(context).target).edit()
                        .putBoolean("copy_data_q", true).apply();
                return copied;
            }
            case 15:
                // The products and VIP are fetched (at most once per PayConfig.FETCH_INTERVAL)
                // before the libraries start.
                VipManager.fetchProducts(context, false, null, null);
                new StartupTask(context, 2).run();
                return Boolean.TRUE;
            default:
                return null;
        }
    }

    @Override
    public void onToggled(boolean enabled) {
    }

    @Override
    public void onResult(Object result) {
        DebugLog.log("startup job " + kind + " done: " + result);
    }
}
