package com.privetra.core;

/** One font of a family: its weight (index), whether it is italic (present), its resource and file name. */
public final class FontEntry {
  public int index;
  public boolean present;
  public int resId;
  public String fileName;
}
