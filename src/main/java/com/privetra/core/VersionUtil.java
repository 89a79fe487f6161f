package com.privetra.core;

import android.content.Context;

public final class VersionUtil {
  /** The app's version name, as VersionCodes reads it. */
  public static String getVersionName(Context context) {
    return VersionCodes.versionName(context);
  }
}
