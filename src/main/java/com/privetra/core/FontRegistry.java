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

    /**
     * Builds a typeface from a parsed font family (a ShapeArray of font files) through the loader,
     * caches it under (resources, id, style) and reports it to the callback: the typeface, or
     * failure -3 when none could be built. Other families (downloadable ones) are not fetched and
     * fail the same way.
     */
    public static Typeface createFromFamily(android.content.Context context, com.privetra.core.EntryGroup family,
            Resources resources, int id, int style, org.greenrobot.eventbus.NoSubscriberEvent callback) {
        Typeface typeface = null;
        if (family instanceof ShapeArray) {
            typeface = instance.loadFamilyTypeface(context, (ShapeArray) family, resources, style);
        }
        if (callback != null) {
            if (typeface != null) {
                callback.callbackSuccessAsync(typeface, null);
            } else {
                callback.callbackFailAsync(-3, null);
            }
        }
        if (typeface != null) {
            cache.put(cacheKey(resources, id, style), typeface);
        }
        return typeface;
    }
}
