/*
 * Animates a trailing ellipsis by posting one Runnable on the view every 400 ms while playing is
 * set; hiding removes that Runnable and restores the captured text.
 */
package com.privetra.w.dottxt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text followed by one to three dots that keep counting while it plays.
 */
public class DotsTextView extends TextView {
    public CharSequence baseText;
    public int dots;
    public boolean playing;

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            // Cycles 1, 2, 3, 1: from 0 the ticks show "Wait.", "Wait..", "Wait..." and then
            // "Wait." again.
            dots = dots % 3 + 1;
            DotsTextView.super.setText(baseText + "...".substring(0, dots), BufferType.NORMAL);
            postDelayed(this, 400);
        }
    };

    public DotsTextView(Context context) {
        super(context);
    }

    public DotsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showAndPlay() {
        setVisibility(VISIBLE);
        if (playing) {
            return;
        }
        // The text shown now becomes the base that the dots are added to and that hideAndStop puts
        // back.
        baseText = getText();
        playing = true;
        dots = 0;
        post(tick);
    }

    public void hideAndStop() {
        playing = false;
        removeCallbacks(tick);
        if (baseText != null) {
            super.setText(baseText, BufferType.NORMAL);
        }
        setVisibility(INVISIBLE);
    }
}
