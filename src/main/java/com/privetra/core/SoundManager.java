package com.privetra.core;

import android.media.SoundPool;

import java.util.ArrayList;

/**
 * The click sounds of a screen: a SoundPool and a record per loaded sound, whose status the
 * load listener fills in (0 once loaded); sounds and records are one list.
 */
public final class SoundManager {
    public final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(2).build();
    public final ArrayList<SoundEffectRecord> sounds = new ArrayList<>();
    public final ArrayList<SoundEffectRecord> records = sounds;

    public SoundManager() {
        soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
    }
}
