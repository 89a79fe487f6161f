package com.privetra.core;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * Kind 0: a media-store row whose file could not be written is deleted again, so no empty entry
 * stays behind; the failure is logged.
 */
public final class PendingEntryCleanup implements Runnable {
    public final Uri uri;
    public final ContentResolver resolver;
    public final Exception cause;
    public final int kind;

    public PendingEntryCleanup(Uri uri, ContentResolver resolver, Exception cause, int kind) {
        this.uri = uri;
        this.resolver = resolver;
        this.cause = cause;
        this.kind = kind;
    }

    @Override
    public final void run() {
        LogUtil.log("media entry dropped: " + cause);
        if (uri != null) {
            try {
                resolver.delete(uri, null, null);
            } catch (RuntimeException ignored) {
                // the row is already gone
            }
        }
    }
}
