package com.privetra.core;

/**
 * An Rx Action that does nothing unless it says otherwise (EmptyAction, DialogDismissAction).
 */
public interface Action extends io.reactivex.functions.Action, DialogAction {
    @Override
    default void run() {
    }
}
