/*
 * Recreates Toolbar.SavedState from a Parcel, forwarding the caller's class loader when one is
 * given, and supplies correctly typed arrays of that state.
 */
package androidx.appcompat.widget;

import android.os.Parcel;
import android.os.Parcelable;

/* Creator for Toolbar.SavedState. */
public final class Toolbar$SavedState$1 implements Parcelable.ClassLoaderCreator {
    @Override // android.os.Parcelable.ClassLoaderCreator
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new Toolbar.SavedState(parcel, classLoader);
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Without a loader, null is handed to the same constructor the loader-aware path uses.
        return new Toolbar.SavedState(parcel, (ClassLoader) null);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new Toolbar.SavedState[i];
    }
}
