package com.privetra.core;

/** Told when a sign-in can not go on (no network, or its request failed). */
public interface LoginFailureHandler {
    void onFailure();
}
