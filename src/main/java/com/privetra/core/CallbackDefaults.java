/*
 * Shared constant Callback instance, created once with argument 18.
 */
package com.privetra.core;

public interface CallbackDefaults {
   Callback DEFAULT = new Callback(18);
}
