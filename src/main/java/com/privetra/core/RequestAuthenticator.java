package com.privetra.core;

/**
 * Answers a proxy's authentication challenge for an Address; the merged ApkUpdater is the one
 * the app passes.
 */
public interface RequestAuthenticator {
}
