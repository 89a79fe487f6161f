/*
 * Editable text signature built on Param's apply-to-all flag. It holds content, a typeface path,
 * foreground and background colours, orientation and a transform matrix. The copy constructor
 * always sets a default typeface path first, then copies every field from the source when one is
 * given. needSave reports true only for non-empty text applied to all items.
 */
package com.privetra.saving;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.privetra.core.SettingsValues;
import com.privetra.typeface.PathTypeface;
import com.privetra.typeface.TypefaceOffset;

import java.util.Arrays;

@Keep
public class SavingSignature extends Param {

    private static final long serialVersionUID = 2L;
    private boolean isVertical;
    /**
     * New signatures default to dark grey text on a transparent background.
     */
    private int foregroundColor = Color.DKGRAY;
    private int backgroundColor = Color.TRANSPARENT;

    private String content;
    private String typefacePath;
    /**
     * getScale needs this to be non-null with at least five entries; otherwise it throws.
     */
    private float[] matrix;

    public void toggleDirection() {
        isVertical = !isVertical;
    }

    public void setColor(boolean forBackground, int color) {
        if (forBackground) {
            this.backgroundColor = color;
        } else {
            this.foregroundColor = color;
        }
    }

    /**
     * Null or "" content is never saved; e.g. "Ann" with applyIndex 2 also returns false.
     */
    public boolean needSave() {
        if (TextUtils.isEmpty(this.content)) return false;
        return APPLY_TO_ALL == this.applyIndex;
    }

    public SavingSignature(SavingSignature source) {
        // Set before the null check, so even new SavingSignature(null) gets a typeface. parseInt
        // throws NumberFormatException if the default id setting is not an integer.
        this.typefacePath = new PathTypeface(Integer.parseInt(SettingsValues.defaultTypefaceId), 100, "", new TypefaceOffset(0.02f, -0.07f, 3f)).path;
        if (null == source) return;
        this.content = source.content;
        this.typefacePath = source.typefacePath;

        this.backgroundColor = source.backgroundColor;
        this.foregroundColor = source.foregroundColor;

        this.isVertical = source.isVertical;
        // The array reference is shared, so later in-place edits to one matrix show in both
        // objects.
        this.matrix = source.matrix;
        this.applyIndex = source.applyIndex;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public String getContent() {
        return content;
    }

    public int getForegroundColor() {
        return foregroundColor;
    }

    public float[] getMatrix() {
        return matrix;
    }

    public float getScale() {
        // larger of the horizontal (index 0) and vertical (index 4) scale entries
        return Math.max(matrix[0], matrix[4]);
    }

    public String getTypeface() {
        return typefacePath;
    }

    public boolean isVertical() {
        return isVertical;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMatrix(float[] matrix) {
        this.matrix = matrix;
    }

    public void setTypeface(String typefacePath) {
        this.typefacePath = typefacePath;
    }

    /**
     * The label reads SavingTextSticker, and the matrix is printed element by element.
     */
    @Override
    public String toString() {
        return "SavingTextSticker{" +
                "applyIndex=" + applyIndex +
                ", matrix=" + Arrays.toString(matrix) +
                ", isVertical=" + isVertical +
                ", typefacePath=" + typefacePath +
                ", foregroundColor=" + foregroundColor +
                ", backgroundColor=" + backgroundColor +
                ", content='" + content + '\'' +
                '}';
    }
}
