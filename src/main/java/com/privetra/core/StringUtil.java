package com.privetra.core;

public final class StringUtil {
  /** Appends both parts to the builder and returns its text. */
  public static String concat(StringBuilder builder, String first, String second) {
    builder.append(first);
    builder.append(second);
    return builder.toString();
  }
}
