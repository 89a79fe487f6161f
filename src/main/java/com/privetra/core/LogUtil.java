package com.privetra.core;

/** Logging helpers; they write through DebugLog. */
public final class LogUtil {
  public static void debug(String tag, String msg) {
    DebugLog.info(tag, msg);
  }

  public static void log(String msg) {
    DebugLog.log(msg);
  }

  public static void error(Throwable e) {
    DebugLog.error(e);
  }

  /** Shows a server error code that has no message of its own, as the coupon reply does. */
  public static void showErrorCode(int code) {
    AppUtil.showToast("出错码：" + code);
  }
}
