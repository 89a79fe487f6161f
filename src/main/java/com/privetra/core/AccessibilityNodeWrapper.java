package com.privetra.core;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Wraps a platform AccessibilityNodeInfo. The callers read the node under three names (info,
 * nodeInfo, node); all three hold the same node.
 */
public final class AccessibilityNodeWrapper {
    public final AccessibilityNodeInfo info;
    public final AccessibilityNodeInfo nodeInfo;
    public final AccessibilityNodeInfo node;

    public AccessibilityNodeWrapper(AccessibilityNodeInfo info) {
        this.info = info;
        this.nodeInfo = info;
        this.node = info;
    }
}
