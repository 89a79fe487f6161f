package com.privetra.core;

import com.privetra.account.BaseUser;

/**
 * A user signed in through the WeChat mini-program; such a user pays in the mini-program.
 */
public abstract class MiniProgramUser extends BaseUser {
}
