/*
 * Serializable snapshot of one editing session: crop, shape, palette, background, frame, matte,
 * size, stickers, text signatures, stamps, filters, lamp level and matte mask. getSignature
 * reduces part of this state to one string of exactly eight colon-joined parts. getSignatureText
 * joins the signature texts line by line. The shorter constructor leaves cropped, bitmapShape,
 * paletteType, signatures and filters at their Java defaults. ID is set apart from both
 * constructors through the chaining setter.
 */
package com.privetra.saving;

import androidx.annotation.Keep;

import com.privetra.core.BaseSaving;
import com.privetra.core.CommonUtils;
import com.privetra.core.CryptoUtils;

import java.io.Serializable;
import java.util.List;

@Keep
public class Saving extends BaseSaving implements Serializable {

    /**
     * Version 3 must match the stored data; changing it breaks reading saved objects.
     */
    private static final long serialVersionUID = 3L;

    public boolean cropped;
    public int bitmapShape;
    public int paletteType;

    public IntString savingBackground;
    public SavingFrame savingFrame;
    public IntString savingMatte;
    public SavingSize savingSize;
    public List<SavingSticker> stickers;

    /**
     * Kept for serialized data but left out of getSignature, which reads only signaturex.
     */
    @Deprecated
    public List<SavingSignature> signatures;

    public List<SavingSignatureX> signaturex;
    public List<SavingStampX> stamps;
    public List<Double> filters;
    public int lampLevel;
    public int matteMaskID;

    /**
     * Stores every reference as given, with no copying or null checks.
     */
    public Saving(boolean cropped, int shape, IntString savingBackground,
                  SavingFrame savingFrame, IntString savingMatte,
                  SavingSize savingSize, List<SavingSticker> stickers,
                  List<SavingSignature> signatures, List<SavingSignatureX> signaturex,
                  List<SavingStampX> stamps,
                  int paletteType, List<Double> filters,
                  int lampLevel, int matteMaskID) {
        this.paletteType = paletteType;
        this.cropped = cropped;
        this.bitmapShape = shape;
        this.savingBackground = savingBackground;
        this.savingFrame = savingFrame;
        this.savingMatte = savingMatte;
        this.savingSize = savingSize;
        this.stickers = stickers;
        this.signatures = signatures;
        this.signaturex = signaturex;
        this.stamps = stamps;
        this.filters = filters;
        this.lampLevel = lampLevel;
        this.matteMaskID = matteMaskID;
    }

    /**
     * Requires exactly eight parts and throws a RuntimeException otherwise, so any change to the
     * list in getSignature must keep the count at eight.
     */
    public static String getSignatureImp(String... ps) {
        final int length = ps.length;
        if (length != 8) {
            throw new RuntimeException("Param length Not good.");
        }
        return CryptoUtils.joinWithSeparator(':', ps);
    }

    /**
     * A missing size, frame, matte or background becomes an empty part, giving adjacent colons.
     * Cropped, shape, palette, stamps, filters and the deprecated list are excluded, so two
     * savings that differ only in those fields get the same signature.
     */
    public String getSignature() {
        return getSignatureImp(
                savingSize == null ? "" : savingSize.getSignature(),
                savingFrame == null ? "" : savingFrame.getSignature(),
                savingMatte == null ? "" : savingMatte.getSignature(),
                savingBackground == null ? "" : savingBackground.getSignature(),

                SavingSticker.getSignature(stickers),
                SavingSignatureX.getSignature(signaturex),
                String.valueOf(lampLevel),
                String.valueOf(matteMaskID));
    }

    public String getSignatureText() {
        // A null or empty list returns "" rather than a lone newline.
        if (CommonUtils.isNullOrEmpty(signaturex)) return "";

        StringBuilder b = new StringBuilder();
        for (SavingSignatureX s : signaturex) {
            // Every entry, including the last, ends with a newline, e.g. two entries give
            // "a\nb\n".
            b.append(s.pureContent()).append('\n');
        }
        return b.toString();
    }

    /**
     * Used when crop, shape, palette and filters are not known; those fields stay false, 0 or
     * null.
     */
    public Saving(IntString savingBackground, SavingFrame savingFrame,
                  IntString savingMatte, SavingSize savingSize,
                  List<SavingSticker> stickers,
                  List<SavingSignatureX> signaturex, List<SavingStampX> stamps,
                  int lampLevel, int matteMaskID) {

        this.savingBackground = savingBackground;
        this.savingFrame = savingFrame;
        this.savingMatte = savingMatte;
        this.savingSize = savingSize;
        this.stickers = stickers;
        this.signaturex = signaturex;
        this.stamps = stamps;
        this.lampLevel = lampLevel;
        this.matteMaskID = matteMaskID;
    }

    @Override
    public String toString() {
        return "Saving{" +
                "cropped=" + cropped +
                ", bitmapShape=" + bitmapShape +
                ", paletteType=" + paletteType +
                ", savingBackground=" + savingBackground +
                ", savingFrame=" + savingFrame +
                ", savingMatte=" + savingMatte +
                ", savingSize=" + savingSize +
                ", stickers=" + stickers +
                ", signatures=" + signatures +
                ", signaturex=" + signaturex +
                ", stamps=" + stamps +
                ", filters=" + filters +
                ", lampLevel=" + lampLevel +
                ", matteMaskID=" + matteMaskID +
                '}';
    }

    /**
     * Not set by either constructor and not shown by toString; it stays 0 until setID is called.
     */
    private int ID;

    public int getID() {
        return ID;
    }

    /**
     * Returns this so it can be chained after construction, e.g. new Saving(...).setID(7).
     */
    public Saving setID(int id) {
        ID = id;
        return this;
    }
}
