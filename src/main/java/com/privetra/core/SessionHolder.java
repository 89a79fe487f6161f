package com.privetra.core;

/**
 * The app's sign-in session (who is signed in, through which provider: AppSessionManager's
 * detecting constructor), under two names.
 */
public final class SessionHolder {
    public static final AppSessionManager SESSION = new AppSessionManager(0);
    public static final AppSessionManager instance = SESSION;
}
