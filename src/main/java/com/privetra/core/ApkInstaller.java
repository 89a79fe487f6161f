package com.privetra.core;

/**
 * Role marker of ApkUpdater; its work is done by ApkUpdater's static methods.
 */
public interface ApkInstaller {
}
