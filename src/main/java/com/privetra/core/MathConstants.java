package com.privetra.core;

/**
 * Some constants share a value under two names, such as SMALL_FACTOR and SECOND_SMALL_FACTOR.
 * Changing one leaves its twin unchanged.
 */
public abstract class MathConstants {


    public static final float LOW_THRESHOLD = 0.1f;

    public static final float DOUBLE_SCALE = 2f;

    public static final float TINY_EPSILON = 0.005f;

    public static final float TWO_DEGREES_IN_RADIANS = 0.03490659f;

    public static final float SMALL_EPSILON = 0.01f;

    public static final int BASE_BATCH_SIZE = 8;

    public static final int LARGE_BATCH_SIZE = 32;

    public static final float UNIT_VALUE = 1.0f;

    public static final float SMALL_FACTOR = 0.2f;

    public static final float DOUBLE_FACTOR = 2.0f;

    public static final float QUAD_FACTOR = 4.0f;

    public static final float HALF_PI = 1.5707964f;

    public static final float PI_SQUARED_OVER_FOUR = 2.4674013f;

    public static final float SECOND_SMALL_FACTOR = 0.2f;

    public static final float THREE_QUARTERS = 0.75f;

    public static final float HALF = 0.5f;

    public static final float SECOND_SMALL_EPSILON = 0.01f;

    public static final float SECOND_TWO_DEGREES_IN_RADIANS = 0.03490659f;

    /**
     * Rounded up once at class load, giving 57120.
     */
    public static final int ceilDistance = (int)Math.ceil(57119.86598277577D);

    public static final int MIN_PAIR_COUNT = 2;

    public static final int MAX_PAIR_COUNT = 8;

    /** Vertex capacity of a polygon. */
    public static final int MAX_POLYGON_VERTICES = 8;

    public static final int maxPolygonVertices = 8;

    /** Contact points in one manifold. */
    public static final int MAX_MANIFOLD_POINTS = 2;

    public static final int maxPoints = 2;

    /** A count the chain contact's constructor reads and drops; its value is a guess (the polygon capacity). */
    public static final int defaultCount = 8;

    /** A polygon's skin radius: twice the 0.005 linear slop. */
    public static final float POLYGON_RADIUS = 0.01f;

}
