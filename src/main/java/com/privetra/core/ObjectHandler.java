package com.privetra.core;

/**
 * Handles one object handed to it (DialogInputListener takes the dialog's input view).
 */
public interface ObjectHandler {
    void handle(Object object);
}
