package com.privetra.core;

import android.content.DialogInterface;

/**
 * Holds the dialog that it hands its dismiss to.
 */
public class DelegateOwner {
    public final DialogInterface delegate;

    public DelegateOwner(DialogInterface delegate) {
        this.delegate = delegate;
    }
}
