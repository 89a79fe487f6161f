package com.privetra.core;

/** The one WeChat login provider, created when the class loads. */
public final class WeChatProviderHolder {
    public static final WeChatProvider provider = new WeChatProvider();
}
