package com.privetra.core;

/**
 * Base of the physics fixtures (Fixture); the collision filter lives on Fixture.
 */
public class PhysicsFixture {
}
