package com.privetra.core;

/** The kind of object PhysicsContext.typeEvent pools; it carries nothing yet. */
public final class ShapeRecord {
}
