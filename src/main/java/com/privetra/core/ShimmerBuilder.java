package com.privetra.core;

/**
 * Builds the shimmer settings of a product row: base alpha, highlight alpha, direction and start
 * delay in ms; build() returns the settings.
 */
public final class ShimmerBuilder {
    public final Object shimmer = new ShimmerSettings();
    public int startDelay;

    /** Alpha of the band's edges (0..1). */
    public ShimmerBuilder setBaseAlpha(float alpha) {
        int[] colors = ((ShimmerSettings) shimmer).colors;
        colors[0] = colors[3] = alphaColor(alpha);
        return this;
    }

    /** Alpha of the band's middle (0..1). */
    public ShimmerBuilder setHighlightAlpha(float alpha) {
        int[] colors = ((ShimmerSettings) shimmer).colors;
        colors[1] = colors[2] = alphaColor(alpha);
        return this;
    }

    public ShimmerBuilder setDirection(int direction) {
        ((ShimmerSettings) shimmer).direction = direction;
        return this;
    }

    public ShimmerBuilder setStartDelay(int delay) {
        startDelay = delay;
        return this;
    }

    public ShimmerSettings build() {
        return (ShimmerSettings) shimmer;
    }

    static int alphaColor(float alpha) {
        int a = (int) (Math.min(1f, Math.max(0f, alpha)) * 255);
        return (a << 24) | 0xffffff;
    }
}
