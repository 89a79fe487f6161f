package com.privetra.core;

/**
 * Names the arguments of the set-selection action (131072) in AccessibilityActionCompat; only its
 * class is used.
 */
public final class SelectionArguments {
}
