package com.privetra.core;

/** The frame reader of one HTTP/2 connection; holder is that connection (a ResourceHolder). */
public final class FrameReader {
    public final Object holder;

    public FrameReader(Object holder) {
        this.holder = holder;
    }
}
