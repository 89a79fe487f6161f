package com.privetra.core;

/**
 * A stored record of three strings: its id, its value and when it was written (all may be null,
 * as in the empty record).
 */
public final class PrefsRecord {
    public final String id;
    public final String value;
    public final String time;

    public PrefsRecord(String id, String value, String time) {
        this.id = id;
        this.value = value;
        this.time = time;
    }
}
