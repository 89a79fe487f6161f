package com.privetra.core;

/** The channel the app was published under (CommonUtils3.getChannelId). */
public final class ChannelUtil {
  public static String getChannel() {
    return CommonUtils3.getChannelId();
  }
}
