/*
 * Tracks a stream of float samples as two exponential moving averages plus the smallest and
 * largest value seen. toString prints the fast average, then the slow average in parentheses, then
 * [min,max].
 */
package com.privetra.core;

public final class RunningStats
{
    public float slowAverage;
    public float fastAverage;
    public float minimum = Float.MAX_VALUE;
    public float maximum = -3.4028235E38F;
    public float total;

    /**
     * Both averages start at zero, so early values lag: a first sample of 10 gives fast 2.0 and
     * slow 0.5.
     */
    public final void addSample(float f)
    {
        // exponential moving averages with slow and fast smoothing
        slowAverage = 0.05F * f + slowAverage * 0.95F;
        fastAverage = 0.2F * f + fastAverage * 0.8F;
        minimum = MathUtils.min(f, minimum);
        float previousMax = maximum;
        maximum = !(f > previousMax) ? previousMax : f;
    }

    @Override
    public final String toString()
    {
        return String.format("%.2f (%.2f) [%.2f,%.2f]", new Object[] {
            Float.valueOf(fastAverage), Float.valueOf(slowAverage), Float.valueOf(minimum), Float.valueOf(maximum)
        });
    }
}
