package com.privetra.core;

/**
 * Told when the upgrade dialog is shown.
 */
public interface UpgradeDialogListener {
    void onUpgradeDialog(ProgressDialogHelper dialog);
}
