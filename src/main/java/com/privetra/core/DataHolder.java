package com.privetra.core;

/**
 * Wraps one DataSource; the reference cannot change after construction.
 */
public final class DataHolder extends DataHolderBase {

    public final DataSource data;

    public DataHolder(DataSource data) {
        this.data = data;
    }
}
