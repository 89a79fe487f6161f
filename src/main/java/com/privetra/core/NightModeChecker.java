/*
 * A single no-argument query, isNightNow, that answers with a boolean.
 */
package com.privetra.core;

public interface NightModeChecker {
    boolean isNightNow();
}
