package androidx.versionedparcelable;

import android.os.Parcel;
import android.os.Parcelable;

import com.privetra.core.ParcelCreator;

/**
 * Stand-in for androidx's ParcelImpl: carries a versioned parcelable's flattened fields through a
 * Parcel. It keeps them as the length-prefixed bytes it was read from and writes them back alike.
 */
public class ParcelImpl implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(1);

    public final byte[] data;

    public ParcelImpl(Parcel in) {
        this.data = in.createByteArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeByteArray(data);
    }
}
