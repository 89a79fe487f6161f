package com.privetra.core;

/** A permission's answer: granted, or denied (with whether the app should show a rationale). */
public final class PermissionResult {
  public final String name;
  public final boolean granted;
  public final boolean shouldShowRequestPermissionRationale;

  public PermissionResult(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
    this.name = name;
    this.granted = granted;
    this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
  }
}
