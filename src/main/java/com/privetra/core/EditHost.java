package com.privetra.core;

/**
 * A view host with an edit controller (LayoutWatcher's last kind reads it).
 */
public class EditHost {
    public EditController controller;
}
