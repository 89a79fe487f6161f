// Stand-in for appcompat's Toolbar: only its saved state, which Toolbar$SavedState$1 (its Parcelable
// creator) builds.
package androidx.appcompat.widget;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

public class Toolbar {
    /** A toolbar's saved state: the state of the view it extends, read back from a parcel. */
    public static class SavedState extends AbsSavedState {
        public SavedState(Parcel source, ClassLoader loader) {
            super(source, loader);
        }
    }
}
