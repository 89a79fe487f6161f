package com.privetra.core;

/**
 * The work that a dialog's confirm button starts (DialogBuilder.confirmListener), with the dialog's
 * progress helper to report to.
 */
public interface ProgressAction {
    void start(ProgressDialogHelper helper);
}
