/*
 * Serializable record of four selection indexes: background colour, frame colour, frame type and
 * matte colour. Each starts at -1 and changes only through its setter.
 */
package com.privetra.saving;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class Indexes implements Serializable {

    /**
     * Must stay 2 to read objects serialized with this class layout; changing it makes existing
     * serialized data unreadable.
     */
    private static final long serialVersionUID = 2L;

    /**
     * -1 marks an index never set; setters accept any int without a range check.
     */
    private int backgroundColorIndex = -1;
    private int frameColorIndex = -1;
    private int frameTypeIndex = -1;
    private int matteColorIndex = -1;

    public int getBackgroundColorIndex() {
        return backgroundColorIndex;
    }

    public int getFrameColorIndex() {
        return frameColorIndex;
    }

    public int getFrameTypeIndex() {
        return frameTypeIndex;
    }

    public int getMatteColorIndex() {
        return matteColorIndex;
    }

    public void setBackgroundColorIndex(int backgroundColorIndex) {
        this.backgroundColorIndex = backgroundColorIndex;
    }

    public void setFrameColorIndex(int frameColorIndex) {
        this.frameColorIndex = frameColorIndex;
    }

    public void setFrameTypeIndex(int frameTypeIndex) {
        this.frameTypeIndex = frameTypeIndex;
    }

    public void setMatteColorIndex(int matteColorIndex) {
        this.matteColorIndex = matteColorIndex;
    }

    /**
     * Lists all four indexes, e.g. Indexes{backgroundColorIndex=-1, ...} for a fresh object.
     */
    @Override
    public String toString() {
        return "Indexes{" +
                "backgroundColorIndex=" + backgroundColorIndex +
                ", frameColorIndex=" + frameColorIndex +
                ", frameTypeIndex=" + frameTypeIndex +
                ", matteColorIndex=" + matteColorIndex +
                '}';
    }
}
