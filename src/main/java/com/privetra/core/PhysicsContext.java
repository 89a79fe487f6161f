/*
 * Groups a World with default material values, zeroed counters and preallocated helper objects for
 * a physics step. density, friction and restitution are all 1.0 and final, so every instance
 * carries the same values.
 */
package com.privetra.core;

import org.greenrobot.eventbus.NoSubscriberEvent;
import org.jbox2d.common.Rot;
import org.jbox2d.common.Transform;
import org.jbox2d.common.Vec2;

public final class PhysicsContext {
    public final ShapeContext cache = new ShapeContext();

    public final World world;

    public final float density, friction, restitution;

    public final ConfigImpl transformCache;
    public final NoSubscriberEvent eventBus;
    public final WorldListener listener;
    public final NoSubscriberEvent positionEvent, velocityEvent, typeEvent;

    public Vec2[] vertices;
    public int bodyCount, shapeCount, jointCount, contactCount, fixtureCount, vertexCount;
    public int stepCount;

    public PhysicsContext(World world) {
        new Vec2();
        new Vec2();
        new Vec2();
        new Transform();
        new Transform();
        new Vec2();
        new Vec2();
        new Vec2();
        new Rot();
        new Transform();
        new Transform();

        this.world = world;

        // stepCount and each count field start at zero for a new context.
        stepCount = 0;

        density = 1.0f;
        friction = 1.0f;
        restitution = 1.0f;

        bodyCount = shapeCount = contactCount = jointCount = fixtureCount = 0;
        vertexCount = 0;

        transformCache = new ConfigImpl();

        eventBus = new NoSubscriberEvent(28);
        // positionEvent and velocityEvent are both built from Vec2.class, and typeEvent from
        // ShapeRecord.class.
        positionEvent = new NoSubscriberEvent(Vec2.class);
        velocityEvent = new NoSubscriberEvent(Vec2.class);
        typeEvent = new NoSubscriberEvent(ShapeRecord.class);
        listener = new WorldListener();
    }
}
