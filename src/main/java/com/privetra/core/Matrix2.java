package com.privetra.core;

/** A contact feature id (jbox2d's ContactID): the two features' indices and types. */
public final class Matrix2 {
  public byte m00, m01, m10, m11;
}
