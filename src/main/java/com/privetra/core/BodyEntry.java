package com.privetra.core;

/** What a tree entry stands for: a fixture (body). */
public class BodyEntry {
  public PhysicsBody body;
}
