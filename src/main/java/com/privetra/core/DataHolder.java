package com.privetra.core;

/**
 * Wraps one OverflowMenuPresenter; the reference cannot change after construction.
 */
public final class DataHolder extends DataHolderBase {

    public final OverflowMenuPresenter data;

    public DataHolder(OverflowMenuPresenter data) {
        this.data = data;
    }
}
