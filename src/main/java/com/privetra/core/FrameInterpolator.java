package com.privetra.core;

import android.animation.TimeInterpolator;
import android.graphics.drawable.AnimationDrawable;

/**
 * Paces a frame animation by the frames' own durations: duration is the sum of the frame times, and
 * the interpolation maps elapsed time to frame index / frame count, so each frame shows for its
 * own duration. With reversed the frame times are taken last to first.
 */
public final class FrameInterpolator implements TimeInterpolator {
    public int[] frameTimes;
    public int frames;
    public int duration;

    public FrameInterpolator(AnimationDrawable drawable, boolean reversed) {
        updateFrames(drawable, reversed);
    }

    public int updateFrames(AnimationDrawable drawable, boolean reversed) {
        int count = drawable.getNumberOfFrames();
        frames = count;
        if (frameTimes == null || frameTimes.length < count) {
            frameTimes = new int[count];
        }
        int total = 0;
        for (int i = 0; i < count; i++) {
            int time = drawable.getDuration(reversed ? count - i - 1 : i);
            frameTimes[i] = time;
            total += time;
        }
        duration = total;
        return total;
    }

    @Override
    public float getInterpolation(float input) {
        int elapsed = (int) (input * duration + 0.5f);
        int i = 0;
        while (i < frames && elapsed >= frameTimes[i]) {
            elapsed -= frameTimes[i];
            i++;
        }
        float within = (i < frames && duration > 0) ? elapsed / (float) duration : 0f;
        return (frames > 0 ? i / (float) frames : 0f) + within;
    }
}
