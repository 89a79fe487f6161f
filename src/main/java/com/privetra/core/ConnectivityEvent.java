package com.privetra.core;

/**
 * Tells whether the device is online after a connectivity change.
 */
public final class ConnectivityEvent {
    public final boolean connected;

    public ConnectivityEvent(boolean connected) {
        this.connected = connected;
    }
}
