/*
 * Sp keeps one untyped store whose runtime type the chosen constructor decides, and each method
 * casts store to the type it needs. A method called on an instance built another way therefore
 * throws ClassCastException. The Context-built singleton records version check times. The map kind
 * picks the font closest in weight and italics through pickBest and loads it. The list kind keeps
 * name/value pairs in alternating slots, and the Runnable kind reacts to a ResultCallback2 result.
 */
package com.privetra.upgrade;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;

import com.privetra.money.pay.VipManager;
import com.privetra.money.pay.entity.ProductAndVip;
import com.privetra.core.AppEnv;
import com.privetra.core.AppUtils;
import com.privetra.core.Constants2;
import com.privetra.core.FontEntry;
import com.privetra.core.FontRegistry;
import com.privetra.core.ObjectIndexer;
import com.privetra.core.ResultCallback2;
import com.privetra.core.ShapeArray;
import com.privetra.core.UriEntry;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

public class Sp implements ResultCallback2 {
    public static Sp instance;
    public final Object store;

    public Sp(Context context) {
        store = context.getSharedPreferences("app_upgrade", Context.MODE_PRIVATE);
    }

    // store type: 2 = stack, 4 = list of name/value pairs, otherwise a map keyed by native typeface pointers
    public Sp(int kind) {
        if (kind != 2) {
            if (kind != 4) {
                store = new ConcurrentHashMap<>();
                return;
            }
            store = new ArrayList<>(20);
            return;
        }
        store = new Stack<>();
    }

    public Sp(Runnable runnable) {
        store = runnable;
    }

    /**
     * Accepts only printable ASCII, 0x20 through 0x7E, in name and value, so tab, DEL and
     * non-ASCII characters throw; e.g. a newline at position 3 is reported as 0x0a at 3. An empty
     * value passes while an empty name throws.
     */
    public static void checkHeader(String name, String value) {
        if (name == null) {
            throw new IllegalArgumentException("name == null");
        }
        if (name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        int length = name.length();
        char at;
        int i = 0;
        while (i < length) {
            at = name.charAt(i);
            if (at > '\u001f' && at < '\u007f') {
                i++;
            } else {
                throw new IllegalArgumentException(String.format("Unexpected char %#04x at %d in header name: %s",
                        Integer.valueOf(at), Integer.valueOf(i), name));
            }
        }
        if (value == null) {
            throw new IllegalArgumentException("value == null");
        }
        length = value.length();
        i = 0;
        while (i < length) {
            at = value.charAt(i);
            if (at > '\u001f' && at < '\u007f') {
                i++;
            } else {
                throw new IllegalArgumentException(String.format("Unexpected char %#04x at %d in %s value: %s",
                        Integer.valueOf(at), Integer.valueOf(i), name, value));
            }
        }
    }

    /**
     * Stores the current wall-clock time in milliseconds under version_check_time, through the
     * singleton built from AppEnv.context. apply writes asynchronously.
     */
    public static void saveCheckTime() {
        ((SharedPreferences) getInstance(AppEnv.context).store).edit()
                .putLong("version_check_time", System.currentTimeMillis()).apply();
    }

    public static synchronized Sp getInstance(Context context) {
        if (instance == null) {
            synchronized (Sp.class) {
                if (instance == null) {
                    instance = new Sp(context);
                }
            }
        }
        return instance;
    }

    /**
     * Picks the FontEntry closest to style among realtimeEntity.fixtures, loads it through
     * FontRegistry and caches it under FontRegistry.cacheKey. It then maps the Typeface's native
     * pointer to realtimeEntity in store, which must be the map kind. Returns null when fixtures
     * is empty or nothing loads.
     */
    public Typeface loadFamilyTypeface(Context context, ShapeArray realtimeEntity, Resources resources, int style) {
        com.privetra.qinput.Sp colorChooser = new com.privetra.qinput.Sp(this);
        FontEntry bestFont = (FontEntry) pickBest(realtimeEntity.fixtures, style, colorChooser);
        Typeface result;
        if (bestFont != null) {
            int fontResourceId = bestFont.resId;
            String rawResourceIndex = bestFont.fileName;
            result = FontRegistry.instance.loadFromResource(context, resources, fontResourceId, rawResourceIndex, style);
            if (result != null) {
                String key = FontRegistry.cacheKey(resources, fontResourceId, style);
                FontRegistry.cache.put(key, result);
            }

            long ns;
            if (result != null) {
                try {
                    // Reads the private native_instance field by reflection. Only a missing or
                    // inaccessible field is caught; it leaves the pointer 0, so nothing is
                    // recorded.
                    Field nativeInstanceField = Typeface.class.getDeclaredField("native_instance");
                    nativeInstanceField.setAccessible(true);
                    Object nativeInstance = nativeInstanceField.get(result);
                    ns = ((Number) nativeInstance).longValue();
                } catch (IllegalAccessException | NoSuchFieldException e) {
                    ns = 0L;
                }
            } else {
                ns = 0L;
            }

            // The key is a boxed Long, so lookups must use a Long as well; a zero pointer is never
            // stored.
            if (ns != 0L) {
                ((ConcurrentHashMap) store).put(ns, realtimeEntity);
            }
        } else {
            result = null;
        }
        return result;
    }

    public UriEntry pickBestUri(UriEntry[] uriEntries, int style) {
        com.privetra.nettool.Sp boldSetter = new com.privetra.nettool.Sp(this);
        UriEntry bestEntry = (UriEntry) pickBest(uriEntries, style, boldSetter);
        return bestEntry;
    }

    /**
     * Copies the raw resource into a temporary font file and builds the Typeface from it; the file
     * is deleted in finally either way. A RuntimeException from a bad font yields null.
     */
    public Typeface loadFromResource(Context context, Resources resources, int resourceId, String fileName, int style) {
        File tempFile = AppUtils.createTempFontFile(context);
        Typeface typeface = null;
        if (tempFile != null) {
            try {
                if (AppUtils.copyRawResource(tempFile, resources, resourceId)) {
                    typeface = Typeface.createFromFile(tempFile.getPath());
                }
            } catch (RuntimeException ignored) {
                // do nothing
            } finally {
                tempFile.delete();
            }
        }
        return typeface;
    }

    /**
     * An empty array returns null before any pick. Otherwise the closest entry's uri is opened
     * through the ContentResolver, and an IOException yields null. The stream is closed here, not
     * in loadFromStream.
     */
    public Typeface loadFromUri(Context context, UriEntry[] uriEntries, int style) {
        if (uriEntries.length < 1) {
            return null;
        } else {
            UriEntry path = this.pickBestUri(uriEntries, style);
            InputStream inputStream = null;

            Typeface typeface;
            try {
                inputStream = context.getContentResolver().openInputStream(path.uri);
                typeface = this.loadFromStream(context, inputStream);
            } catch (IOException e) {
                typeface = null;
            } finally {
                AppUtils.closeQuietly(inputStream);
            }

            return typeface;
        }
    }

    /**
     * Same temporary-file pattern as loadFromResource, but the bytes come from the caller's
     * stream, which stays open.
     */
    public Typeface loadFromStream(Context context, InputStream inputStream) {
        File tempFile = AppUtils.createTempFontFile(context);
        Typeface typeface = null;
        if (tempFile != null) {
            try {
                if (AppUtils.writeStreamToFile(tempFile, inputStream)) {
                    typeface = Typeface.createFromFile(tempFile.getPath());
                }
            } catch (RuntimeException ignored) {
                // do nothing
            } finally {
                tempFile.delete();
            }
        }
        return typeface;
    }

    /**
     * Style bit 0 asks for weight 700 instead of 400, and bit 1 asks for italic. Each candidate
     * scores twice its weight distance plus 1 on an italic mismatch, and the lowest score wins.
     * E.g. with style 3, weight 700 upright scores 1 and weight 600 italic scores 200, so 700
     * upright wins. An empty array returns null.
     */
    public static Object pickBest(Object[] flagAware, int boldWeight, ObjectIndexer indexer) {
        int expectedWeight = (boldWeight & 1) == 0 ? 400 : 700;
        boolean expectItalic = (boldWeight & 2) != 0;
        Object best = null;
        int bestScore = 2147483647;
        Object[] candidates = flagAware;
        int count = flagAware.length;

        for (int index = 0; index < count; ++index) {
            Object entry = candidates[index];
            int weightDiff = Math.abs(indexer.indexOf(entry) - expectedWeight) * 2;
            weightDiff += indexer.contains(entry) == expectItalic ? 0 : 1;
            // The null check always takes the first entry, and the strict comparison keeps the
            // earliest entry on ties.
            if (best == null || bestScore > weightDiff) {
                best = entry;
                bestScore = weightDiff;
            }
        }
        return best;
    }

    public final void addChecked(String name, String value) {
        checkHeader(name, value);
        addPair(name, value);
    }

    /**
     * Names sit at even indexes and values at the following odd ones. Only the value is trimmed,
     * and a null value throws at trim.
     */
    public final void addPair(String name, String value) {
        List<String> list = (List<String>) store;
        list.add(name);
        list.add(value.trim());
    }

    /**
     * Matches names case-insensitively. The two removals at i drop the name and then the value
     * that shifted into its slot, and i -= 2 rechecks i. E.g. [A,1,a,2,B,3] minus a: [a,2,B,3],
     * then [B,3].
     */
    public final void removePair(String name) {
        List<String> list = (List<String>) store;
        for (int i = 0; i < list.size(); i += 2) {
            if (name.equalsIgnoreCase(list.get(i))) {
                list.remove(i);
                list.remove(i);
                i -= 2;
            }
        }
    }

    /**
     * The colon search starts at index 1 so a leading colon stays in the name, e.g. :path:x gives
     * name :path and value x. A line without such a colon gets an empty name, losing one leading
     * colon. No header check is made.
     */
    public final void addLine(String line) {
        final int i = line.indexOf(":", 1);
        if (i != -1) {
            addPair(line.substring(0, i), line.substring(i + 1));
            return;
        }
        if (line.startsWith(":")) {
            addPair("", line.substring(1));
        } else {
            addPair("", line);
        }
    }

    public final com.privetra.account.Sp asAccountStore() {
        return new com.privetra.account.Sp(this, 0);
    }

    @Override
    public final void onSuccess(String entity) {
        VipManager.updateVipLeftCount(entity);
        Runnable runnable = (Runnable) store;
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public final void onError(Throwable t) {
        ProductAndVip productAndVip = VipManager.productAndVip;
        int l = Constants2.DEFAULT_VALUE;
        // do nothing
    }

}
