package com.privetra.core;

/** A node of the broad phase's tree: the fattened box of one proxy and what the proxy stands for. */
public final class TreeNode {
  public final BoundingBox aabb = new BoundingBox();
  /** The proxy's index in the tree's node array. */
  public int id;
  public Object value;
}
