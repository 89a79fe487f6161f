package com.privetra.core;

import java.util.Objects;

/** Holds a platform WindowInsets; two wrappers are equal when they hold equal insets. */
public final class WindowInsetsWrapper {
    public final Object insets;

    public WindowInsetsWrapper(Object insets) {
        this.insets = insets;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WindowInsetsWrapper && Objects.equals(insets, ((WindowInsetsWrapper) o).insets);
    }

    @Override
    public int hashCode() {
        return insets == null ? 0 : insets.hashCode();
    }
}
