package com.privetra.core;

/**
 * Builds the shimmer settings of a product row: base alpha (Ill), highlight alpha (lIl),
 * direction (llI) and start delay in ms (III); ll() returns the settings.
 */
public final class ShimmerBuilder {
    public final Object I = new ShimmerSettings();
    public int startDelay;

    /** Alpha of the band's edges (0..1). */
    public ShimmerBuilder Ill(float alpha) {
        int[] colors = ((ShimmerSettings) I).colors;
        colors[0] = colors[3] = alphaColor(alpha);
        return this;
    }

    /** Alpha of the band's middle (0..1). */
    public ShimmerBuilder lIl(float alpha) {
        int[] colors = ((ShimmerSettings) I).colors;
        colors[1] = colors[2] = alphaColor(alpha);
        return this;
    }

    public ShimmerBuilder llI(int direction) {
        ((ShimmerSettings) I).direction = direction;
        return this;
    }

    public ShimmerBuilder III(int delay) {
        startDelay = delay;
        return this;
    }

    public ShimmerSettings ll() {
        return (ShimmerSettings) I;
    }

    static int alphaColor(float alpha) {
        int a = (int) (Math.min(1f, Math.max(0f, alpha)) * 255);
        return (a << 24) | 0xffffff;
    }
}
