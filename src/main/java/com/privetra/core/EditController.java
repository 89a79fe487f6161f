package com.privetra.core;

/**
 * The controller of an editable view (EditHost.controller); a layout pass (LayoutWatcher's last
 * kind) reads it and changes nothing.
 */
public class EditController {
}
