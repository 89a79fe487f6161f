package com.privetra.core;

import org.greenrobot.eventbus.NoSubscriberEvent;

/**
 * Hands a font load's failure reason back on the caller's handler. The font callbacks hold no
 * failure hook, so the reason is only logged.
 */
public final class FontFailRunnable implements Runnable {
  public final NoSubscriberEvent callback;
  public final int reason;

  public FontFailRunnable(NoSubscriberEvent callback, int reason) {
    this.callback = callback;
    this.reason = reason;
  }

  @Override
  public void run() {
    DebugLog.log("font retrieval failed: " + reason);
  }
}
