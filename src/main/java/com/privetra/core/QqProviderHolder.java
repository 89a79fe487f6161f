package com.privetra.core;

/** The one QQ login provider, created when the class loads. */
public final class QqProviderHolder {
    public static final QqLoginProvider provider = new QqLoginProvider();
}
