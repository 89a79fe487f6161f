/*
 * Describes a font by numeric id, list index, file path and a TypefaceOffset, and turns the path
 * into an Android Typeface. getRealTypeface loads each path once into the shared
 * SettingsValues.typefaceCache. It uses SettingsValues.loadTypeface for ids listed in
 * SettingsValues.fontIds and Typeface.createFromFile for the rest, and falls back to the default
 * normal typeface on an empty path or a failed load. getShortPath reduces the path to its bare
 * file name, and getXiankuanFactor maps the id to a fixed float.
 */
package com.privetra.typeface;

import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.privetra.core.Constants2;
import com.privetra.core.SettingsValues;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

@Keep
public class PathTypeface implements Serializable {

	/**
	 * Fixed serial version: changing it makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	public int index;
	public int id;
	public String path;
	public TypefaceOffset offset;

	/**
	 * Shallow copy: the new instance shares the same TypefaceOffset object, so edits to its
	 * factors show in both.
	 */
	public PathTypeface(PathTypeface typeface) {
		this(typeface.index, typeface.id, typeface.path, typeface.offset);
	}

	public PathTypeface(int index, int id, String path, TypefaceOffset offset) {
		this.index = index;
		this.id = id;
		this.path = path;
		this.offset = offset;
	}

	/**
	 * Leaves index at 0 and gives the font a fresh TypefaceOffset whose factors are all 0.
	 */
	public PathTypeface(int id, String path) {
		this.id = id;
		this.path = path;
		this.offset = new TypefaceOffset();
	}

	public Typeface getRealTypeface() {
		List fontIds = SettingsValues.fontIds;
		Typeface newTypeface = null;
		String fontPath = this.path;
		// TextUtils.isEmpty covers both null and empty paths, which return the default normal
		// typeface without touching the cache.
		if (TextUtils.isEmpty(fontPath)) {
			int defaultValue = Constants2.DEFAULT_VALUE;
			newTypeface = Typeface.defaultFromStyle(Typeface.NORMAL);
		} else {
			HashMap<String, Typeface> typefaceCache = SettingsValues.typefaceCache;
			// The cache is keyed by path only, so two instances with the same path but different
			// ids get whichever Typeface was loaded first.
			newTypeface = typefaceCache.get(fontPath);
			if (newTypeface == null) {
				try {
					if (SettingsValues.fontIds.contains(id)) {
						newTypeface = SettingsValues.loadTypeface(fontPath);
					} else {
						newTypeface = Typeface.createFromFile(fontPath);
					}
					// Only successful loads are cached. On an exception the default typeface is
					// returned uncached, so the next call tries loading again.
					typefaceCache.put(fontPath, newTypeface);
				} catch (Exception e) {
                    newTypeface = Typeface.defaultFromStyle(Typeface.NORMAL);
				}
			}
		}
		return newTypeface;
	}

	public String getShortPath() {
		return getShortPath(this.path);
	}

	/**
	 * Returns the text between the last separator and the last dot, e.g. fonts/Kai.ttf gives Kai.
	 * With no dot, or with a dot before the last separator, substring throws and the whole path
	 * comes back unchanged. A null path throws before the try.
	 */
	public static String getShortPath(String path) {
		int index1 = path.lastIndexOf(File.separator);
		int index2 = path.lastIndexOf('.');
		String nowStr = path;
		try {
			nowStr = path.substring(index1 + 1, index2);
		} catch (Exception e) {
			// do nothing
		}
		return nowStr;
	}

    /**
     * Maps the font id to a fixed factor: the listed ids below 175 get 0.02 to 0.08, ids 175
     * through 195 get 0, and every unlisted id, e.g. 99, gets 0.1.
     */
    public float getXiankuanFactor() {
        float xiankuanFactor;
        switch (id) {
            case 100:
                xiankuanFactor = 0.06f;
                break;
            case 111:
                xiankuanFactor = 0.06f;
                break;
            case 112:
            case 113:
                xiankuanFactor = 0.04f;
                break;
            case 114:
                xiankuanFactor = 0.03f;
                break;
            case 120:
                xiankuanFactor = 0.04f;
                break;
            case 121:
                xiankuanFactor = 0.02f;
                break;
            case 122:
                xiankuanFactor = 0.04f;
                break;
            case 142:
                xiankuanFactor = 0.05f;
                break;
            case 155:
                xiankuanFactor = 0.05f;
                break;
            case 156:
                xiankuanFactor = 0.04f;
                break;
            case 157:
                xiankuanFactor = 0.06f;
                break;
            case 159:
                xiankuanFactor = 0.04f;
                break;
            case 160:
                xiankuanFactor = 0.08f;
                break;
            case 162:
                xiankuanFactor = 0.06f;
                break;
            case 163:
                xiankuanFactor = 0.06f;
                break;
            case 164:
                xiankuanFactor = 0.08f;
                break;
            case 165:
                xiankuanFactor = 0.04f;
                break;
            case 166:
                xiankuanFactor = 0.02f;
                break;
            case 167:
                xiankuanFactor = 0.03f;
                break;
            case 168:
                xiankuanFactor = 0.04f;
                break;
            case 169:
                xiankuanFactor = 0.05f;
                break;
            case 170:
                xiankuanFactor = 0.03f;
                break;
            case 171:
                xiankuanFactor = 0.04f;
                break;
            case 172:
                xiankuanFactor = 0.05f;
                break;
            case 173:
                xiankuanFactor = 0.03f;
                break;
            case 174:
                xiankuanFactor = 0.03f;
                break;
            case 175:
                xiankuanFactor = 0;
                break;
            case 176:
                xiankuanFactor = 0;
                break;
            case 177:
                xiankuanFactor = 0;
                break;
            case 178:
                xiankuanFactor = 0;
                break;
            case 179:
                xiankuanFactor = 0;
                break;
            case 180:
                xiankuanFactor = 0;
                break;
            case 181:
                xiankuanFactor = 0;
                break;
            case 182:
                xiankuanFactor = 0;
                break;
            case 183:
                xiankuanFactor = 0;
                break;
            case 184:
                xiankuanFactor = 0;
                break;
            case 185:
                xiankuanFactor = 0;
                break;
            case 186:
                xiankuanFactor = 0;
                break;
            case 187:
                xiankuanFactor = 0;
                break;
            case 188:
                xiankuanFactor = 0;
                break;
            case 189:
                xiankuanFactor = 0;
                break;
            case 190:
                xiankuanFactor = 0;
                break;
            case 191:
                xiankuanFactor = 0;
                break;
            case 192:
                xiankuanFactor = 0;
                break;
            case 193:
                xiankuanFactor = 0;
                break;
            case 194:
                xiankuanFactor = 0;
                break;
            case 195:
                xiankuanFactor = 0;
                break;

            // Unknown ids get the largest factor, so a newly added font id needs its own case to
            // get anything else.
            default:
                xiankuanFactor = 0.1f;
                break;
        }
        return xiankuanFactor;
    }

	@Override
	public String toString() {
		// Wraps id and offset in single quotes as if they were strings. offset prints through
		// TypefaceOffset.toString, or as null when unset.
		return "{" + "index=" + index + ", id='" + id + '\'' + ", path='" + path + '\'' + ", offset='" + offset + '\'' + '}';
	}
}
