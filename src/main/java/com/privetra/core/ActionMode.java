package com.privetra.core;

/**
 * A contextual action mode (the bar that replaces the action bar while a selection is being
 * acted on); its ActionModeCallback hears it being created, prepared, clicked and destroyed.
 */
public abstract class ActionMode {
}
