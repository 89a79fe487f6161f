/*
 * Records where a photo sits inside a larger canvas: the photo's rectangle plus the canvas width
 * and height. The main constructor can shift the rectangle so its center meets the canvas center,
 * and in both cases it copies the rectangle, so the caller's Rect is not shared. The rectangle is
 * transient and is carried through serialization as four ints. getSignature and parser convert the
 * object to and from six ';'-separated fields in the same order.
 */
package com.privetra.saving;

import android.graphics.Rect;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privetra.core.AppContext;
import com.privetra.core.CryptoUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

@Keep
public class SavingSize implements Serializable
{
    /**
     * A different value makes Java serialization reject previously saved streams.
     */
    private static final long serialVersionUID = 2L;
    // 完整宽度
    public int wholeWidth;
    // 完整高度
    public int wholeHeight;
    // 显示区域
    // Rect is not Serializable: writeObject and readObject carry its sides.
    public transient Rect photoRect;

    public SavingSize(boolean alignCenter, @NonNull Rect showNativeRect, int wholeWidth, int wholeHeight) {
        this.wholeWidth = wholeWidth;
        this.wholeHeight = wholeHeight;
        // Example: for a 1000 by 800 canvas and rect (100, 100, 300, 300) centered at (200, 200),
        // the offsets are 300 and 200, so photoRect becomes (400, 300, 600, 500). Integer division
        // rounds the canvas center down for odd sizes.
        if (alignCenter) {
            int ocx = wholeWidth / 2 - showNativeRect.centerX();
            int ocy = wholeHeight / 2 - showNativeRect.centerY();
            Rect moved = new Rect(showNativeRect);
            moved.offset(ocx, ocy);
            this.photoRect = moved;
        } else
            this.photoRect = new Rect(showNativeRect);
    }

    public SavingSize(Rect showNativeRect, int wholeWidth, int wholeHeight) {
        this(false, showNativeRect, wholeWidth, wholeHeight);
    }

    public SavingSize(SavingSize other) {
        // A null source leaves both sizes at 0 and photoRect null.
        if (other == null)
            return;

        wholeHeight = other.wholeHeight;
        wholeWidth = other.wholeWidth;
        photoRect = new Rect(other.photoRect);
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // Writes null when there is no rectangle, so readObject restores null rather than an empty
        // Rect.
        out.writeObject(photoRect == null ? null : new int[]{photoRect.left, photoRect.top, photoRect.right, photoRect.bottom});
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // The sides come back in the written order: left, top, right, bottom.
        int[] sides = (int[]) in.readObject();
        photoRect = sides == null ? null : new Rect(sides[0], sides[1], sides[2], sides[3]);
    }

    @Nullable
    public static SavingSize parser(String signature) {
        if (signature == null)
            return null;
        String[] array = signature.split(String.valueOf(';'), -1);
        // Exactly six fields are required, in getSignature's order (left, top, right, bottom,
        // wholeWidth, wholeHeight); any other count gives null. A parsed rectangle is never
        // re-centered.
        if (array.length != 6)
            return null;
        Rect rect = new Rect(
                AppContext.parseInt(array[0]),
                AppContext.parseInt(array[1]),
                AppContext.parseInt(array[2]),
                AppContext.parseInt(array[3])
        );
        return new SavingSize(rect, AppContext.parseInt(array[4]), AppContext.parseInt(array[5]));
    }

    public String getSignature() {
        return CryptoUtils.joinWithSeparator(';', photoRect.left, photoRect.top,
                photoRect.right, photoRect.bottom, wholeWidth, wholeHeight);
    }

    @Override
    public String toString() {
        return "SavingSize{" +
                "photoRect=" + photoRect +
                ", wholeWidth=" + wholeWidth +
                ", wholeHeight=" + wholeHeight +
                '}';
    }
}
