package com.privetra.core;

/**
 * What AppUtils.host holds: the app's host object (the application sets an ApkUpdater).
 */
public interface HostProvider {
}
