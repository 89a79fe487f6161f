package com.privetra.core;

/**
 * Factory of EntriesViewModel (LoaderManager's LoaderViewModel factory): create makes a new model.
 */
public final class ModelFactory {
    public ModelFactory() {
    }

    public final EntriesViewModel create() {
        return new EntriesViewModel();
    }
}
