package com.privetra.core;

/** One check of the device environment for the risk tag. */
public interface EnvProbe {
  boolean detect();
}
