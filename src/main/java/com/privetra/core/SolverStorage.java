package com.privetra.core;

/** A solver pass's storage, kept in PhysicsScratch for reuse; nothing is read from it yet. */
public final class SolverStorage {
}
