package com.privetra.core;

/**
 * What a cancel button runs after its dialog closed; kind 0 (the activation dialog) has nothing
 * more to undo.
 */
public final class CancelAction implements Runnable {
    public final int kind;

    public CancelAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                break;
        }
    }
}
