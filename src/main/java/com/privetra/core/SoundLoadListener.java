/*
 * SoundPool load callback that copies the reported status into every SoundEffectRecord of the
 * owner whose id matches the loaded sample. All matching records are updated, not just the first.
 */
package com.privetra.core;

import android.media.SoundPool;

import java.util.ArrayList;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final SoundManager owner;

    public SoundLoadListener(SoundManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadComplete(SoundPool pool, int id, int status) {
        ArrayList<SoundEffectRecord> entries = owner.records;
        for (SoundEffectRecord entry : entries) {
            if (entry.id == id) entry.status = status;
        }
    }
}
