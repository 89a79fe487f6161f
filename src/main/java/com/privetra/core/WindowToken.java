package com.privetra.core;

/**
 * Identifies the window a view is attached to; WindowIdWrapper implements it with equals and
 * hashCode over the view's WindowId.
 */
public interface WindowToken {
}
