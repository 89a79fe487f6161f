/*
 * Draws an optional foreground drawable over a layout's normal content, placed by a gravity inside
 * either the whole view or its padded area. Attributes read in the constructor set the drawable,
 * the gravity and the fill mode; setForeground and setForegroundGravity change them later. Layout,
 * size and gravity changes only set boundsChanged, and draw() recomputes the drawable's bounds
 * once per change before painting it over the children. The state, hotspot and jump overrides keep
 * the drawable in step with the view's drawable state.
 */
package com.privetra.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import com.google.android.material.R;

public abstract class ForegroundLayout extends BaseLayout {
    /**
     * Set by layout, size and gravity changes; draw() clears it after placing the foreground, so
     * the bounds are not recomputed on every frame.
     */
    public boolean boundsChanged;
    /**
     * This is the default gravity, and the constructor keeps it when the attribute is absent.
     */
    public int gravity = 119;
    public Drawable foreground;
    /**
     * overlayBounds and contentBounds are scratch rects reused by draw(): contentBounds is the
     * area the drawable is placed in, and overlayBounds receives the result of Gravity.apply.
     */
    public final Rect overlayBounds = new Rect();
    /**
     * When true, the drawable is placed against the whole view; when false, it is placed inside
     * the padding.
     */
    public boolean fillBounds;
    public final Rect contentBounds;

    public ForegroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        contentBounds = new Rect();
        fillBounds = true;
        boundsChanged = false;
        // In this styleable, index 0 is the drawable, index 1 is the gravity and index 2 is the
        // fill flag.
        TypedArray a = DeviceInfo.obtainAttributes(context, attrs, R.styleable.Il,
                0, 0);
        this.gravity = a.getInt(1, this.gravity);
        final Drawable foreground = a.getDrawable(0);
        if (foreground != null) {
            // Going through setForeground sets up the callback, the drawable state and willNotDraw
            // the same way a later call would.
            setForeground(foreground);
        }
        fillBounds = a.getBoolean(2, true);
        a.recycle();
    }

    @Override
    public void setForegroundGravity(int foregroundGravity) {
        // The comparison runs before the missing axes are filled in, so a value that lacks them is
        // normalized and stored again even when it ends up equal.
        if (gravity == foregroundGravity) {
            return;
        }
        // A gravity with no horizontal part gets START and one with no vertical part gets TOP, so
        // Gravity.apply always sees both axes; for example, CENTER_VERTICAL alone becomes
        // START|CENTER_VERTICAL.
        if ((foregroundGravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
            foregroundGravity |= Gravity.START;
        }
        if ((foregroundGravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
            foregroundGravity |= Gravity.TOP;
        }
        gravity = foregroundGravity;
        boundsChanged = true;
        if (gravity == 119 && foreground != null) {
            final Rect padding = new Rect();
            foreground.getPadding(padding);
        }
        requestLayout();
        invalidate();
    }

    @Override
    public Drawable getForeground() {
        return foreground;
    }

    @Override
    public int getForegroundGravity() {
        return gravity;
    }

    @Override
    public boolean verifyDrawable(Drawable who) {
        // Accepting the foreground here lets its own invalidations and animations redraw this
        // view.
        return super.verifyDrawable(who) || who == foreground;
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (foreground != null) {
            foreground.jumpToCurrentState();
        }
    }

    @Override
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        if (foreground != null) {
            foreground.setHotspot(x, y);
        }
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        if (foreground != null && foreground.isStateful()) {
            foreground.setState(getDrawableState());
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The children are drawn first, so the foreground lies on top of them.
        super.draw(canvas);
        if (foreground != null) {
            if (boundsChanged) {
                boundsChanged = false;
                final int w = this.getRight() - this.getLeft();
                final int h = this.getBottom() - this.getTop();
                if (fillBounds) {
                    contentBounds.set(0, 0, w, h);
                } else {
                    // For example, a 100x50 view with padding 10 on every side gives content
                    // bounds (10, 10, 90, 40).
                    contentBounds.set(this.getPaddingLeft(), this.getPaddingTop(), w - this.getPaddingRight(), h - this.getPaddingBottom());
                }
                // Places a rectangle of the drawable's intrinsic size inside contentBounds
                // according to gravity, and writes the result into overlayBounds.
                Gravity.apply(gravity, foreground.getIntrinsicWidth(), foreground.getIntrinsicHeight(), contentBounds, overlayBounds);
                foreground.setBounds(overlayBounds);
            }

            foreground.draw(canvas);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // OR keeps a change flagged earlier until draw() consumes it.
        boundsChanged |= changed;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        boundsChanged = true;
    }

    @Override
    public void setForeground(Drawable drawable) {
        if (foreground != drawable) {
            if (foreground != null) {
                // The old drawable is detached and its scheduled frames are cancelled, so it can
                // no longer invalidate or animate this view.
                foreground.setCallback(null);
                unscheduleDrawable(foreground);
            }
            if ((foreground = drawable) != null) {
                // A view with willNotDraw set skips draw(), so the flag is cleared while a
                // foreground exists and set again when it is removed.
                this.setWillNotDraw(false);
                drawable.setCallback(this);
                if (drawable.isStateful()) {
                    drawable.setState(this.getDrawableState());
                }
                if (gravity == 119) {
                    final Rect padding = new Rect();
                    drawable.getPadding(padding);
                }
            } else {
                this.setWillNotDraw(true);
            }
            this.requestLayout();
            this.invalidate();
        }
    }
}
