package com.privetra.core;

/**
 * A risk probe over system properties, by kind. The first commit holds no body for any kind, so
 * each reports "not detected".
 */
public final class SystemEnvChecker implements EnvProbe {
  public final int kind;

  public SystemEnvChecker(int kind) {
    this.kind = kind;
  }

  @Override
  public boolean detect() {
    return false;
  }
}
