package com.privetra.core;

/**
 * The signed-in user's manager under the two names its readers use; it is UserManager.INSTANCE.
 */
public final class UserManagerHolder {
    public static final UserManager USER_MANAGER = UserManager.INSTANCE;
    public static final UserManager manager = USER_MANAGER;
}
