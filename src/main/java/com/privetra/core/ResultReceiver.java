package com.privetra.core;

/**
 * Receives a result; DialogDismissAction hands it a Pair of (accepted, position).
 */
public interface ResultReceiver {
    void accept(Object result);
}
