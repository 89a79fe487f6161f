package com.privetra.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

/**
 * Logging plus the dialog and overlay helpers that log what they do.
 */
public final class DebugLog {
    public static final String TAG = "QInput";

    /**
     * Shows the dialog (callers read its buttons right after), logging the tag.
     */
    public static void show(Dialog dialog, String tag) {
        Log.d(TAG, "show dialog " + tag);
        dialog.show();
    }

    /** The same as show (the download's progress dialog calls it by this name). */
    public static void mark(Dialog dialog, String tag) {
        show(dialog, tag);
    }

    public static boolean hasOverlayPermission(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag == null || tag.isEmpty() ? TAG : tag, String.valueOf(msg));
    }

    public static void error(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    /**
     * Reads a font-family resource into a ShapeArray: each font child gives a FontEntry (weight from
     * fontWeight, 400 by default; italic when fontStyle is 1; the font resource and its file
     * name). Downloadable families (with a fontProviderAuthority), other documents and families
     * without fonts give null. The attributes are taken from any namespace (android: or app:).
     */
    public static EntryGroup parseFontFamily(android.content.res.XmlResourceParser parser,
            android.content.res.Resources resources)
            throws org.xmlpull.v1.XmlPullParserException, java.io.IOException {
        int type;
        do {
            type = parser.next();
        } while (type != org.xmlpull.v1.XmlPullParser.START_TAG
                && type != org.xmlpull.v1.XmlPullParser.END_DOCUMENT);
        if (type != org.xmlpull.v1.XmlPullParser.START_TAG || !"font-family".equals(parser.getName())
                || fontAttr(parser, "fontProviderAuthority") >= 0) {
            return null;
        }
        java.util.List<FontEntry> fonts = new java.util.ArrayList<>();
        int depth = parser.getDepth();
        while ((type = parser.next()) != org.xmlpull.v1.XmlPullParser.END_DOCUMENT
                && (type != org.xmlpull.v1.XmlPullParser.END_TAG || parser.getDepth() > depth)) {
            if (type != org.xmlpull.v1.XmlPullParser.START_TAG || !"font".equals(parser.getName())) {
                continue;
            }
            int weight = fontAttr(parser, "fontWeight");
            int style = fontAttr(parser, "fontStyle");
            int font = fontAttr(parser, "font");
            FontEntry entry = new FontEntry();
            entry.index = weight >= 0 ? parser.getAttributeIntValue(weight, 400) : 400;
            entry.present = style >= 0 && parser.getAttributeIntValue(style, 0) == 1;
            entry.resId = font >= 0 ? parser.getAttributeResourceValue(font, 0) : 0;
            if (entry.resId == 0) {
                continue;
            }
            android.util.TypedValue value = new android.util.TypedValue();
            resources.getValue(entry.resId, value, true);
            entry.fileName = value.string == null ? null : value.string.toString();
            fonts.add(entry);
        }
        return fonts.isEmpty() ? null : new ShapeArray(fonts.toArray(new FontEntry[0]));
    }

    /** The index of the current tag's attribute of that name, in any namespace; -1 if absent. */
    private static int fontAttr(android.content.res.XmlResourceParser parser, String name) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if (name.equals(parser.getAttributeName(i))) {
                return i;
            }
        }
        return -1;
    }
}
