package com.privetra.core;

/**
 * A path-like leaf of a vector drawable's tree: a name (the animation target name), its path data
 * and changing configurations. State changes go to setState, which paths with colours override.
 */
public abstract class VectorItem extends VectorNode {
    public String name;
    public PathSegment[] pathData;
    public int changingConfigurations;

    public VectorItem() {
    }

    /** Copies the name and configurations and deep-copies the path data. */
    public VectorItem(VectorItem copy) {
        this.name = copy.name;
        this.changingConfigurations = copy.changingConfigurations;
        this.pathData = CommonUtils.copyPathData(copy.pathData);
    }

    /** Applies a new view state; true when the item's look changed. */
    public boolean setState(int[] stateSet) {
        return false;
    }

    @Override
    public boolean onStateChange(int[] state) {
        return setState(state);
    }
}
