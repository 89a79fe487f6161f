package com.privetra.core;

/** Told when a flow changes state (2: the invite was accepted). */
public interface StateListener {
  void onStateChanged(int state);
}
