package com.privetra.core;

/**
 * Something holding a dialog that can be dismissed.
 */
public interface DialogHolder {
    void dismiss();
}
