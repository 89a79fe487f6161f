package com.privetra.core;

/**
 * What a ClickDispatcher acts on: a DialogDismissAction.
 */
public interface DialogAction {
}
