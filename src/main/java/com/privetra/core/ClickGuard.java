package com.privetra.core;

/** The repeated-click guard under the name the WeChat callback uses; ClickGuard.instance is ClickFilter.instance. */
public final class ClickGuard extends ClickFilter {
    private ClickGuard() {
    }
}
