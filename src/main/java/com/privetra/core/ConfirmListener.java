package com.privetra.core;

/**
 * Told the user's answer to a confirm dialog.
 */
public interface ConfirmListener {
    void onConfirm(boolean confirmed);
}
