package com.privetra.core;

import java.util.HashSet;

/**
 * A node of the solver's resolution graph. state is 0 while unresolved and 1 once resolved;
 * children are the nodes that depend on this one. start() marks the node resolved and lets each
 * child try to resolve itself (onStateChanged).
 */
public abstract class StateNode {
    public int state = 0;
    public final HashSet<StateNode> children = new HashSet<>(2);

    public void addChild(StateNode node) {
        children.add(node);
    }

    public void reset() {
        state = 0;
        children.clear();
    }

    public void start() {
        state = 1;
        for (StateNode child : children) {
            child.onStateChanged();
        }
    }

    /** Called when a node this one depends on is resolved; a plain node has nothing to do. */
    public void onStateChanged() {
    }
}
