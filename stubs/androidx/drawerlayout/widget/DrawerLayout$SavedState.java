// Stand-in for androidx.drawerlayout's DrawerLayout.SavedState (the app names it by its binary
// name): which drawer was open and the lock modes.
package androidx.drawerlayout.widget;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * The drawer layout's state: the open drawer's gravity (0: none) and the four lock modes.
 */
public class DrawerLayout$SavedState extends AbsSavedState {
    public int openDrawerGravity;
    public int lockModeLeft;
    public int lockModeRight;
    public int lockModeStart;
    public int lockModeEnd;

    public DrawerLayout$SavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        openDrawerGravity = in.readInt();
        lockModeLeft = in.readInt();
        lockModeRight = in.readInt();
        lockModeStart = in.readInt();
        lockModeEnd = in.readInt();
    }

    public DrawerLayout$SavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(openDrawerGravity);
        dest.writeInt(lockModeLeft);
        dest.writeInt(lockModeRight);
        dest.writeInt(lockModeStart);
        dest.writeInt(lockModeEnd);
    }
}
