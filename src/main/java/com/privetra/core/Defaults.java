/*
 * Holds the shared constant DEFAULT, which is set to zero when the class loads.
 */
package com.privetra.core;

import java.util.Random;

public abstract class Defaults {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
        new Random();
    }
}
