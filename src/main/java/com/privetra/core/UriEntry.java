package com.privetra.core;

import android.net.Uri;

/**
 * One font file offered by a provider: its uri, the index in the font collection and whether it
 * is included in the result.
 */
public final class UriEntry {
    public Uri uri;
    public int index;
    public boolean included;
}
