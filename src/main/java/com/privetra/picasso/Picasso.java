package com.privetra.picasso;

import android.graphics.Color;

/**
 * The image loader's entry class, here with what its results name: where a loaded image came
 * from (LoadedFrom), with the colour of the debug indicator drawn for each source.
 */
public final class Picasso {
    private Picasso() {
    }

    public enum LoadedFrom {
        MEMORY(Color.GREEN),
        DISK(Color.BLUE),
        NETWORK(Color.RED);

        public final int debugColor;

        LoadedFrom(int debugColor) {
            this.debugColor = debugColor;
        }
    }
}
