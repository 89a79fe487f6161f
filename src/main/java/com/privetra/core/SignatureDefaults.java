package com.privetra.core;

import com.privetra.typeface.PathTypeface;

import java.util.List;

/**
 * The typefaces offered for text watermarks, in list order. It is null or empty until the
 * typeface list is loaded; readers that walk it synchronize on this class.
 */
public final class SignatureDefaults {
    public static List<PathTypeface> typefaces;

    private SignatureDefaults() {
    }
}
