package com.privetra.core;

import org.greenrobot.eventbus.NoSubscriberEvent;

/** The broad phase's proxy boxes (nodes, also its entries); query reports each proxy whose box overlaps the given one. */
public final class DynamicTree extends EntryAdapter implements SpatialIndex {
  public TreeNode[] nodes = entries;

  /** Calls the callback with each overlapping proxy id until it answers false. */
  public void query(NoSubscriberEvent callback, BoundingBox aabb) {
    for (TreeNode node : nodes) {
      if (node != null && org.jbox2d.collision.AABB.testOverlap(node.aabb, aabb) && !callback.treeCallback(node.id)) {
        return;
      }
    }
  }
}
