package com.privetra.core;

/** The physics step's stopwatch: jbox2d's Timer under the engine's own name. */
public final class Timer extends org.jbox2d.common.Timer {
}
