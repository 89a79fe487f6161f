package com.privetra.core;

import android.content.Context;

/**
 * A risk probe that needs a context, by kind. The first commit holds no body for any kind, so
 * each reports "not detected".
 */
public final class DeviceEnvChecker implements EnvProbe {
  public final Context context;
  public final int kind;

  public DeviceEnvChecker(Context context, int kind) {
    this.context = context;
    this.kind = kind;
  }

  @Override
  public boolean detect() {
    return false;
  }
}
