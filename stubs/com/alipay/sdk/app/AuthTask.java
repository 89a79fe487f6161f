package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's sign-in call. Nobody is signed in here; a(task) only closes the
 * task's waiting state.
 */
public final class AuthTask {
    public final Activity activity;
    public boolean loadingShown;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    /** Dismisses the task's loading state. */
    public static void a(AuthTask task) {
        if (task != null) {
            task.loadingShown = false;
        }
    }
}
