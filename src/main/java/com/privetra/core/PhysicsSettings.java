package com.privetra.core;

/** jbox2d's Settings (linearSlop, maxManifoldPoints...) under the project's name. */
public class PhysicsSettings extends org.jbox2d.common.Settings {
}
