// Stand-in for androidx.viewpager's ViewPager.SavedState (the app names it by its binary name):
// the current page and the adapter's own state.
package androidx.viewpager.widget;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * The pager's state: the shown position, the adapter's saved state and the loader it was read with.
 */
public class ViewPager$SavedState extends AbsSavedState {
    public int position;
    public Parcelable adapterState;
    public ClassLoader loader;

    public ViewPager$SavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        if (loader == null) {
            loader = getClass().getClassLoader();
        }
        position = in.readInt();
        adapterState = in.readParcelable(loader);
        this.loader = loader;
    }

    public ViewPager$SavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(position);
        dest.writeParcelable(adapterState, flags);
    }
}
