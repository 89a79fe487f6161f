package com.privetra.core;

/**
 * Names the arguments of the move-HTML-element actions (1024 and 2048) in AccessibilityActionCompat;
 * only its class is used.
 */
public abstract class AbstractBase2 {
}
