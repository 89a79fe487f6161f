/*
 * Each Drawable call is passed on to the child that currentIndex names, so that child draws,
 * sizes, reports opacity and statefulness in the container's place. Within this class only
 * selectDrawable changes currentIndex. It gives the newly shown child the container's bounds,
 * alpha, state and visibility, so the switch looks as if that child had been shown all along.
 * Calls that children make back through Drawable.Callback go up only when they come from the child
 * shown now.
 */
package com.privetra.core;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A drawable container over a DrawableStateWrapper: it draws one of the state's children, the one
 * chosen with selectDrawable, at its own bounds. Made from a state it gets its own copy of that
 * state (DrawableStateWrapper shares the maps until mutate).
 */
public class StatefulDrawable extends Drawable implements Drawable.Callback {
    public final DrawableStateWrapper state;
    /**
     * -1 means no child is selected; the constructor selects child 0 only when the state has
     * children.
     */
    public int currentIndex = -1;
    /**
     * Remembered so that a child selected later is drawn with the same alpha as the one before it.
     */
    public int alpha = 255;
    /**
     * Makes mutate act on the state once only; later calls just return this.
     */
    public boolean mutated;

    public StatefulDrawable(DrawableStateWrapper state, Resources resources) {
        this.state = new DrawableStateWrapper(state, this, resources);
        if (this.state.childCount > 0) {
            selectDrawable(0);
        }
    }

    public Drawable getCurrent() {
        return state.getChild(currentIndex);
    }

    /** Shows the child at index (hiding the one shown before); false when it is already shown. */
    public boolean selectDrawable(int index) {
        if (index == currentIndex) {
            return false;
        }
        // The old child is hidden with restart false, so its animation is not restarted.
        Drawable old = getCurrent();
        if (old != null) {
            old.setVisible(false, false);
        }
        currentIndex = index;
        Drawable now = getCurrent();
        if (now != null) {
            // The new child may have missed bounds, state or visibility changes while hidden, so
            // they are copied over here; restart true starts its animation afresh.
            now.setBounds(getBounds());
            now.setAlpha(alpha);
            now.setState(getState());
            now.setVisible(isVisible(), true);
        }
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        Drawable current = getCurrent();
        if (current != null) {
            current.draw(canvas);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        Drawable current = getCurrent();
        if (current != null) {
            current.setBounds(bounds);
        }
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        Drawable current = getCurrent();
        // Only the current child's change counts; with no child the result is false, meaning
        // nothing visible changed.
        return current != null && current.setState(stateSet);
    }

    @Override
    public boolean isStateful() {
        Drawable current = getCurrent();
        return current != null && current.isStateful();
    }

    @Override
    public int getIntrinsicWidth() {
        Drawable current = getCurrent();
        // -1 is Drawable's value for having no intrinsic size.
        return current != null ? current.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        Drawable current = getCurrent();
        return current != null ? current.getIntrinsicHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        Drawable current = getCurrent();
        if (current != null) {
            current.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        Drawable current = getCurrent();
        if (current != null) {
            current.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        Drawable current = getCurrent();
        return current != null ? current.getOpacity() : PixelFormat.TRANSPARENT;
    }

    @Override
    public ConstantState getConstantState() {
        return state;
    }

    @Override
    public Drawable mutate() {
        // super.mutate returns this when the base Drawable allows the mutation; only then is the
        // state mutated.
        if (!mutated && super.mutate() == this) {
            state.mutate();
            mutated = true;
        }
        return this;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // The children report to this container as their callback; requests from a hidden child
        // are dropped here and in the two scheduling methods below, so it cannot redraw or
        // schedule the container.
        if (who == getCurrent()) {
            invalidateSelf();
        }
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        if (who == getCurrent()) {
            scheduleSelf(what, when);
        }
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        if (who == getCurrent()) {
            unscheduleSelf(what);
        }
    }
}
