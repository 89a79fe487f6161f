package com.privetra.core;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Opens files as byte sources.
 */
public final class FileSources {
    private FileSources() {
    }

    /** A source reading file; a missing file throws now, not on the first read. */
    public static SourceStream fileSource(File file) throws FileNotFoundException {
        return Okio.fileSource(file);
    }
}
