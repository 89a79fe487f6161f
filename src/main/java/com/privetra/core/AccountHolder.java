package com.privetra.core;

/**
 * The user session (user id and stored user) that reports read.
 */
public final class AccountHolder {
    public static final UserSession session = UserSession.INSTANCE;
}
