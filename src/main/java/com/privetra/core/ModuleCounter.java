package com.privetra.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Use counts of the app's modules, kept in preferences "module_counts". count gives
 * "name:count" pairs joined by commas, for example "qinput:3".
 */
public final class ModuleCounter {
  public static String count(Context context, String... modules) {
    SharedPreferences prefs = context.getSharedPreferences("module_counts", Context.MODE_PRIVATE);
    StringBuilder out = new StringBuilder();
    for (String module : modules) {
      if (out.length() > 0) out.append(',');
      out.append(module).append(':').append(prefs.getInt(module, 0));
    }
    return out.toString();
  }
}
