package com.privetra.core;

/** Holds the tree whose entries a query reports (the broad phase). */
public class EntryHolder {
  public Object adapter;
}
