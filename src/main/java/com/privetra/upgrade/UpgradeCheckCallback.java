/*
 * Handles the version-check response by parsing the JSON into Result<Version>. When
 * CurrentAppHelper does not treat the code as handled and the version has at least one url,
 * BottomDialogActivity is started with it. Otherwise a latest-version toast may show and the check
 * time is saved. Errors also save the check time.
 */
package com.privetra.upgrade;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.privetra.net.result.Result;
import com.privetra.core.AppEnv;
import com.privetra.core.Constants2;
import com.privetra.core.CurrentAppHelper;
import com.privetra.core.ResultCallback2;

import java.lang.reflect.Type;

public final class UpgradeCheckCallback implements ResultCallback2 {

    /**
     * When true, the latest-version and error toasts are suppressed; the upgrade dialog still
     * opens.
     */
    public final boolean silent;
    public final Context context;

    public UpgradeCheckCallback(boolean silent, Context context) {
        this.silent = silent;
        this.context = context;
    }

    @Override
    public final void onSuccess(final String entity) {
        Type type = new UpgradeManager$1$1(this).getType();
        Result<Version> result = new Gson().fromJson(entity, type);
        int defaultValue = Constants2.DEFAULT_VALUE;
        boolean handled = CurrentAppHelper.isHandledCode(result.getCode());
        if (!handled) {
            Version version = result.getData();
            if (version != null && version.urls != null && version.urls.size() >= 1) {
                int defaultResult = BottomDialogActivity.DEFAULT_RESULT;
                Intent intent = new Intent(context, BottomDialogActivity.class);
                intent.putExtra("new_version", version);
                // Needed because context may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                // Returning here skips saveCheckTime, so the time is recorded only when no dialog
                // was launched.
                return;
            } else {
                if (!silent) {
                    String message = context.getString(R.string.version_is_latest);
                    float density = AppEnv.density;
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            }
        }
        Sp.saveCheckTime();
    }

    @Override
    public final void onError(Throwable t) {
        int defaultValue = Constants2.DEFAULT_VALUE;
        Sp.saveCheckTime();
        if (!silent) {
            Toast.makeText(AppEnv.context, "Error:" + t, Toast.LENGTH_SHORT).show();
        }
    }

}
