package com.privetra.core;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the most recent touches seen by a window (action, position, the window's tag and the
 * decor view's size), newest last, at most MAX_RECORDS of them.
 */
public final class TouchRecorder {
    public static final int MAX_RECORDS = 50;
    public static final List<String> records = new ArrayList<>();

    private TouchRecorder() {
    }

    /** Records one touch event of the window whose decor view and tag are given. */
    public static void record(MotionEvent event, View decorView, String tag) {
        if (event == null) {
            return;
        }
        String entry = tag + " action=" + event.getActionMasked() + " x=" + event.getRawX() + " y=" + event.getRawY()
                + (decorView != null ? " in " + decorView.getWidth() + "x" + decorView.getHeight() : "");
        synchronized (records) {
            records.add(entry);
            if (records.size() > MAX_RECORDS) {
                records.remove(0);
            }
        }
    }
}
