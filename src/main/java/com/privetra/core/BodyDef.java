package com.privetra.core;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyType;

public final class BodyDef {
    public final Vec2 position = new Vec2();
    public final Vec2 linearVelocity = new Vec2();

    /**
     * Final defaults; only type and the vectors' contents can change.
     */
    public final boolean allowSleep = true;
    public final boolean awake = true;
    public BodyType type = BodyType.STATIC;
    public final boolean active = true;
    public final float density = 1.0f;

}
