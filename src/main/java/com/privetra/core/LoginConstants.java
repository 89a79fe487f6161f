package com.privetra.core;

/** The sign-in code's log mode, read before each step (0: no extra logging). */
public final class LoginConstants {
    public static int mode;

    private LoginConstants() {
    }
}
