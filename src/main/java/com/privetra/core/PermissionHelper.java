package com.privetra.core;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.SparseArray;

/**
 * Permission names by the string id that describes them, and the two permission dialogs.
 */
public final class PermissionHelper {
    public static final SparseArray<String> permissionNames = new SparseArray<>();

    static {
        permissionNames.put(R.string.saveImage, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Tells why a permission is about to be asked for.
     */
    public static void showStorageWarningDialog(Activity activity, String message) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("权限说明")
                .setMessage(message)
                .setPositiveButton("知道了", null)
                .create();
        DebugLog.show(dialog, "StorageWarning");
    }

    /**
     * A permission was refused: offers the app's settings page to grant it there.
     */
    public static void showNoPermissionDialog(Activity activity, String message) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("缺少权限")
                .setMessage(message)
                .setPositiveButton("去设置", (d, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + activity.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                })
                .setNegativeButton("取消", null)
                .create();
        DebugLog.show(dialog, "NoPermission");
    }
}
