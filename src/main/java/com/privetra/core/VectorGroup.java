/*
 * Node of a vector drawing tree that holds child nodes and a pivot, scale, rotate and translate
 * transform. The copy constructor clones the whole subtree, nested groups included, and registers
 * each named group or item in a shared map so copies can be found by name. Setters rebuild the
 * local matrix only when a value actually changes. State queries and state changes are passed on
 * to every child, and the results are combined.
 */
package com.privetra.core;

import android.graphics.Matrix;

import java.util.ArrayList;

/**
 * Group node that holds child nodes and a local transform.
 */
public final class VectorGroup extends VectorNode {

    public final Matrix globalMatrix = new Matrix();

    /**
     * Raw list whose entries are cast to VectorNode; the copy constructor accepts only nested
     * groups, VectorPathAttributes and VectorClipPath.
     */
    public final ArrayList children = new ArrayList();

    /**
     * Writing these fields directly skips updateLocalMatrix; use the setters to keep localMatrix
     * in step.
     */
    public float rotation = 0.0f;
    public float pivotX = 0.0f;
    public float pivotY = 0.0f;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float translateX = 0.0f;
    public float translateY = 0.0f;

    public final Matrix localMatrix = new Matrix();

    public String groupName = null;
    public int changingConfigurations;
	
    public VectorGroup(){}

    // Deep copy constructor
    public VectorGroup(VectorGroup copy, NamedMap targetsMap) {
        rotation = copy.rotation;
        pivotX = copy.pivotX;
        pivotY = copy.pivotY;
        scaleX = copy.scaleX;
        scaleY = copy.scaleY;
        translateX = copy.translateX;
        translateY = copy.translateY;
        groupName = copy.groupName;
        changingConfigurations = copy.changingConfigurations;
        if (groupName != null) {
            targetsMap.put(groupName, this);
        }
        // Copied rather than recomputed, so the clone matches the source matrix even if its fields
        // were written directly.
        localMatrix.set(copy.localMatrix);
        ArrayList thisChildren = copy.children;
        for (int i = 0; i < thisChildren.size(); i++) {

            Object copyChild = thisChildren.get(i);

            // Nested groups recurse with the same targetsMap, so names from the whole subtree end
            // up in one map.
            if (copyChild instanceof VectorGroup) {
                VectorGroup copyGroup = (VectorGroup) copyChild;
                children.add(new VectorGroup(copyGroup, targetsMap));
            } else {

                VectorItem newChild = null;
                if (copyChild instanceof VectorPathAttributes) {
                    newChild = new VectorPathAttributes((VectorPathAttributes) copyChild);
                } else if (copyChild instanceof VectorClipPath) {
                    newChild = new VectorClipPath((VectorClipPath) copyChild);
                } else {
                    // Any other child type aborts the copy; entries already put into targetsMap
                    // stay there.
                    throw new IllegalStateException("Unknown object in the tree!");
                }
                children.add(newChild);
                if (newChild.name != null) {
                    targetsMap.put(newChild.name, newChild);
                }

            }

        }
    }

    @Override
    public final boolean isStateful() {
        // Stops at the first stateful child; an empty group reports false.
        for (int i = 0; i < children.size(); i++) {
            if (((VectorNode) children.get(i)).isStateful()) {
				return true;
            }
        }
        return false;
    }

    /**
     * Maps a point by moving the pivot to the origin, scaling, rotating by degrees, then moving
     * back and translating. With pivot (10,10), scale 2, no rotation or translation: (20,10)
     * becomes (10,0), then (20,0), then (30,10), while the pivot itself stays fixed.
     */
    public final void updateLocalMatrix() {
        localMatrix.reset();
        localMatrix.postTranslate(-pivotX, -pivotY);
        localMatrix.postScale(scaleX, scaleY);
        localMatrix.postRotate(rotation, 0, 0);
        localMatrix.postTranslate(translateX  + pivotX, translateY + pivotY);
    }

    @Override
    public final boolean onStateChange(int[] state) {
        boolean changed_mutable = false;
        for (int i = 0; i < children.size(); i++) {
            // Uses |= instead of || so every child receives the state even after one reports a
            // change.
            changed_mutable |= ((VectorNode) children.get(i)).onStateChange(state);
        }
        return changed_mutable;
    }

    public void setPivotX(float value) {
        // Skips the rebuild for an unchanged value; NaN never equals itself, so it always
        // rebuilds.
        if (value != pivotX) {
            pivotX = value;
            updateLocalMatrix();
        }
    }

    public void setPivotY(float value) {
        if (value != pivotY) {
            pivotY = value;
            updateLocalMatrix();
        }
    }

    public void setRotation(float value) {
        if (value != rotation) {
            rotation = value;
            updateLocalMatrix();
        }
    }

    public void setScaleX(float value) {
        if (value != scaleX) {
            scaleX = value;
            updateLocalMatrix();
        }
    }

    public void setScaleY(float value) {
        if (value != scaleY) {
            scaleY = value;
            updateLocalMatrix();
        }
    }

    public void setTranslateX(float value) {
        if (value != translateX) {
            translateX = value;
            updateLocalMatrix();
        }
    }

    public void setTranslateY(float value) {
        if (value != translateY) {
            translateY = value;
            updateLocalMatrix();
        }
    }

	public String getGroupName() {
		return groupName;
	}

	/**
	 * Returns the live matrix, so changes made by the caller alter this group's transform.
	 */
	public Matrix getLocalMatrix() {
		return localMatrix;
	}

	public float getPivotX() {
		return pivotX;
	}

	public float getPivotY() {
		return pivotY;
	}

	public float getRotation() {
		return rotation;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public float getTranslateX() {
		return translateX;
	}

	public float getTranslateY() {
		return translateY;
	}

}
