package com.privetra.core;

/**
 * Owner of a built dialog; host is the builder that holds the dialog's context.
 */
public abstract class DialogController {
    public DialogBuilder host;
}
