/*
 * Rebuilds SearchView.SavedState instances from a Parcel, with or without a class loader, and
 * allocates typed arrays of them for the platform's parcel machinery.
 */
package androidx.appcompat.widget;

import android.os.Parcel;
import android.os.Parcelable;

/* Creator for SearchView.SavedState. */
public final class SearchView$SavedState$1 implements Parcelable.ClassLoaderCreator {
    @Override // android.os.Parcelable.ClassLoaderCreator
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new SearchView.SavedState(parcel, classLoader);
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // The loader-less entry point forwards null to the same two-argument constructor the
        // loader-aware path uses.
        return new SearchView.SavedState(parcel, (ClassLoader) null);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new SearchView.SavedState[i];
    }
}
