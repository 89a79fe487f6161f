/*
 * A bundle of preallocated working objects: seventeen Vec2 temporaries, a Transform, two AABBs, a
 * SolverStorage, a ComplexColorCompat and three two-slot arrays of NoSubscriberEvent. All of them
 * are created in the field initialisers and the constructor, so any code borrowing from one
 * instance shares these objects and sees the other users' writes.
 */
package com.privetra.core;

import androidx.core.content.res.ComplexColorCompat;

import org.greenrobot.eventbus.NoSubscriberEvent;
import org.jbox2d.common.Transform;
import org.jbox2d.common.Vec2;

public final class PhysicsScratch {
  public final Vec2 tempPointA;
  public final ComplexColorCompat colorPool = new ComplexColorCompat(5);
  public final Transform transform = new Transform();
  public final Vec2 tempPositionA = new Vec2();
  /**
   * Unlike the other Vec2 fields, tempPositionB through tempForce are not final, so they can be
   * swapped for other instances.
   */
  public Vec2 tempPositionB = new Vec2();
  public Vec2 tempVelocityA = new Vec2();
  public Vec2 tempVelocityB = new Vec2();
  public Vec2 tempForce = new Vec2();
  public final Vec2 tempNormal = new Vec2();
  public final Vec2 tempPointB;
  public final Vec2 tempCenterA;
  public final Vec2 tempCenterB;
  public final Vec2 tempOffset;
  public final Vec2 tempAxis;
  public final Vec2 tempDirection;
  public final Vec2 tempLocalPoint;
  public final Vec2 tempWorldPoint;
  public final NoSubscriberEvent[] positionsA;
  public final NoSubscriberEvent[] positionsB;
  public final NoSubscriberEvent[] positionsC;
  public final SolverStorage solverStorage;
  public final org.jbox2d.collision.AABB aabbA;
  public final org.jbox2d.collision.AABB aabbB;
  public final Vec2 tempMidpoint;
  public final Vec2 tempSeparation;
  /**
   * The constructor sets neither field, so they start at false and 0.0.
   */
  public boolean warmStarted;
  public float accumulatedTime;

  public PhysicsScratch() {
    this.tempPointA = new Vec2();
    this.tempPointB = new Vec2();
    this.tempCenterA = new Vec2();
    this.tempCenterB = new Vec2();
    this.tempOffset = new Vec2();
    this.tempAxis = new Vec2();
    this.tempDirection = new Vec2();
    this.tempLocalPoint = new Vec2();
    this.tempWorldPoint = new Vec2();
    // The three arrays hold nulls until the loop below fills them.
    this.positionsA = new NoSubscriberEvent[2];
    this.positionsB = new NoSubscriberEvent[2];
    this.positionsC = new NoSubscriberEvent[2];
    this.solverStorage = new SolverStorage();
    this.aabbA = new org.jbox2d.collision.AABB();
    this.aabbB = new org.jbox2d.collision.AABB();
    this.tempMidpoint = new Vec2();
    this.tempSeparation = new Vec2();

    // Each of the two slots in each array gets its own NoSubscriberEvent(25), six distinct objects
    // in all.
    for (int index = 0; index < 2; index++) {
       this.positionsA[index] = new NoSubscriberEvent(25);
       this.positionsB[index] = new NoSubscriberEvent(25);
       this.positionsC[index] = new NoSubscriberEvent(25);
    }
  }
}
