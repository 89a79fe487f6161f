package com.privetra.core;

/**
 * Told when a LoginPlatform's sign-in has succeeded.
 */
public interface LoginResultCallback {
    void onLoggedIn();
}
