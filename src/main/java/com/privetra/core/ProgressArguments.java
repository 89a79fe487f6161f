package com.privetra.core;

/**
 * Names the arguments of the set-progress action in AccessibilityActionCompat; only its class is
 * used.
 */
public final class ProgressArguments {
}
