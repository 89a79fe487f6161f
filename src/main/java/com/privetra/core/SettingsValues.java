package com.privetra.core;

import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shared settings values of the text and typeface features.
 */
public final class SettingsValues {
    /**
     * Id of the default typeface, as text (callers parse it). It matches the id that
     * SavingSignatureX.DEFAULT_TYPEFACE_ID_INT falls back to.
     */
    public static String defaultTypefaceId = "132";

    /**
     * Ids of the typefaces that ship inside the app (see loadTypeface); the others are font
     * files on disk. Empty until filled.
     */
    public static final List<Integer> fontIds = new ArrayList<>();

    /** Loaded typefaces by font path, shared by every PathTypeface. */
    public static final HashMap<String, Typeface> typefaceCache = new HashMap<>();

    /**
     * Loads a typeface that ships inside the app: path names the font in the app's assets.
     * Throws when there is no such font.
     */
    public static Typeface loadTypeface(String path) {
        return Typeface.createFromAsset(AppContext.context.getAssets(), path);
    }

    private SettingsValues() {
    }
}
