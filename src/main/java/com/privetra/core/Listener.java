package com.privetra.core;

/**
 * The view an OverflowMenuPresenter fills with its menu's action items (an ActionMenuView).
 */
public interface Listener {
}
