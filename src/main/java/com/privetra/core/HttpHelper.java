/*
 * Forwards all five arguments unchanged to NetClient.request, which does the actual work.
 */
package com.privetra.core;

import android.content.Context;

/** Sends a request through NetClient. */
public final class HttpHelper {
  public static void request(Context context, String url, int code, Object body, CallbackHolder holder) {
    NetClient.request(context, url, code, body, holder);
  }
}
