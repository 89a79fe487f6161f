/*
 * Holds one shared ApkUpdater, created when the interface is first initialized.
 */
package com.privetra.core;

public interface Constants {
    ApkUpdater DEFAULT = new ApkUpdater();
}
