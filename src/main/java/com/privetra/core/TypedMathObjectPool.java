package com.privetra.core;

/**
 * A MathObjectPool filled with one kind: 0 Mat22, 1 BoundingBox, 2 Rot, 3 Mat33, 4 Vec2, else
 * Vec3. MathObjectPool reads the kind while the pool is still being built, before any subclass
 * field is set, so the kind is a static that the constructor's argument sets before the pool is
 * filled.
 */
public abstract class TypedMathObjectPool extends MathObjectPool {
  public static int objectType;

  protected TypedMathObjectPool(int kind) {
    this(objectType = kind, true);
  }

  private TypedMathObjectPool(int kind, boolean typed) {
    super();
  }
}
