package com.privetra.core;

/**
 * A user signed in through the WeChat mini-program (DefaultProvider's account, kept under
 * "wx_mini_private"); such a user pays in the mini-program.
 */
public interface MiniProgramUser {
}
