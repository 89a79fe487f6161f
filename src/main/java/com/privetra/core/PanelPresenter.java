package com.privetra.core;

/**
 * Shows a panel's menu; ViewHolderState keeps one per panel. No member is called.
 */
public interface PanelPresenter {
}
