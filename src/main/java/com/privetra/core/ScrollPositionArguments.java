package com.privetra.core;

/**
 * Names the arguments of the scroll-to-position action in AccessibilityActionCompat; only its class
 * is used.
 */
public final class ScrollPositionArguments {
}
