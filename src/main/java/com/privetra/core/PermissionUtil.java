/*
 * Checks a permission for the running app by its own pid and uid; a null name throws instead of
 * reaching the framework.
 */
package com.privetra.core;

import android.content.Context;
import android.os.Process;

/**
 * Permission checks for this process: PackageManager.PERMISSION_GRANTED (0) or DENIED (-1).
 */
public final class PermissionUtil {
    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) {
            throw new IllegalArgumentException("permission is null");
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
