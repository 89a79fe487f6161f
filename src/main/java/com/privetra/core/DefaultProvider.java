package com.privetra.core;

/**
 * The account of builds without WeChat or QQ sign-in (system stores): its user, set by the
 * mini-program payment, is kept under "wx_mini_private".
 */
public final class DefaultProvider extends UserManager implements MiniProgramUser {
    public DefaultProvider() {
        super("wx_mini_private");
    }
}
