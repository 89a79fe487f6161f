package com.privetra.common.pallete;

import android.os.Parcel;
import android.os.Parcelable;

import com.privetra.core.ParcelCreator;

/** The colours taken from a bitmap (its palette), as a parcel carries them. */
public final class BitmapColors implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(2);
    public final int[] colors;

    public BitmapColors(Parcel in) {
        colors = in.createIntArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(colors);
    }
}
