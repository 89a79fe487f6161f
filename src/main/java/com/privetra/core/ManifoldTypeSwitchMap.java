/*
 * Maps each Manifold.ManifoldType ordinal to a switch case number: CIRCLES to 1, FACE_A to 2 and
 * FACE_B to 3, with any other constant left at 0. Each assignment catches NoSuchFieldError, so a
 * constant missing at run time is skipped and class initialization still completes.
 */
package com.privetra.core;

import org.jbox2d.collision.Manifold;

public abstract class ManifoldTypeSwitchMap {

    public static final int[] $SwitchMap$org$jbox2d$collision$Manifold$ManifoldType = new int[Manifold.ManifoldType.values().length];

    static {
        try {
            $SwitchMap$org$jbox2d$collision$Manifold$ManifoldType[Manifold.ManifoldType.CIRCLES.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$org$jbox2d$collision$Manifold$ManifoldType[Manifold.ManifoldType.FACE_A.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$org$jbox2d$collision$Manifold$ManifoldType[Manifold.ManifoldType.FACE_B.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
    }
}
