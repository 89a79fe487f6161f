package com.privetra.core;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.LruCache;

/**
 * Loads font resources once: the loader (a typeface-map Sp) and the cache keyed by package, id and
 * style.
 */
public final class FontRegistry {
    public static final com.privetra.upgrade.Sp instance = new com.privetra.upgrade.Sp(0);
    public static final LruCache<String, Typeface> cache = new LruCache<>(16);

    public static String cacheKey(Resources resources, int id, int style) {
        return resources.getResourcePackageName(id) + "-" + id + "-" + style;
    }
}
