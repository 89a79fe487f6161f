package com.privetra.core;

/** PhysicsContext's listener for world events; it reacts to nothing yet. */
public final class WorldListener {
}
