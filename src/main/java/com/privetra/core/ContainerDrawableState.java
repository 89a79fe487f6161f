package com.privetra.core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * The shared state of a StatefulDrawable: its child drawables. A state made from another one
 * copies the children through their constant states (for the given resources), each reporting to
 * the new owner. mutate makes the children private to this state.
 */
public abstract class ContainerDrawableState extends Drawable.ConstantState {
    public final StatefulDrawable owner;
    public final Resources resources;
    public Drawable[] children;
    public int childCount;
    public int changingConfigurations;
    public boolean mutated;

    public ContainerDrawableState(ContainerDrawableState orig, StatefulDrawable owner, Resources resources) {
        this.owner = owner;
        this.resources = resources != null ? resources : (orig != null ? orig.resources : null);
        if (orig == null) {
            children = new Drawable[10];
            childCount = 0;
            return;
        }
        changingConfigurations = orig.changingConfigurations;
        childCount = orig.childCount;
        children = new Drawable[orig.children.length];
        for (int i = 0; i < childCount; i++) {
            Drawable child = orig.children[i];
            if (child == null) {
                continue;
            }
            Drawable.ConstantState state = child.getConstantState();
            Drawable copy = state == null ? child
                    : (this.resources != null ? state.newDrawable(this.resources) : state.newDrawable());
            copy.setCallback(owner);
            children[i] = copy;
        }
    }

    /** Adds a child reporting to the owner; returns its index. */
    public int addChild(Drawable child) {
        if (childCount == children.length) {
            Drawable[] grown = new Drawable[childCount * 2 + 1];
            System.arraycopy(children, 0, grown, 0, childCount);
            children = grown;
        }
        child.setVisible(false, true);
        child.setCallback(owner);
        children[childCount] = child;
        changingConfigurations |= child.getChangingConfigurations();
        return childCount++;
    }

    public Drawable getChild(int index) {
        return index >= 0 && index < childCount ? children[index] : null;
    }

    public void mutate() {
        for (int i = 0; i < childCount; i++) {
            if (children[i] != null) {
                children[i].mutate();
            }
        }
        mutated = true;
    }

    @Override
    public int getChangingConfigurations() {
        return changingConfigurations;
    }
}
