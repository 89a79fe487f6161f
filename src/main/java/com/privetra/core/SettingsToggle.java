package com.privetra.core;

/**
 * Single abstract method, so it can be implemented with a lambda.
 */
public interface SettingsToggle {
   void onToggled(boolean enabled);
}
