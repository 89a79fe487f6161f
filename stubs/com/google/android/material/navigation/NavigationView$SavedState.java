// Stand-in for material's NavigationView.SavedState (the app names it by its binary name): the
// menu's saved state.
package com.google.android.material.navigation;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * The navigation view's state: its menu's state bundle.
 */
public class NavigationView$SavedState extends AbsSavedState {
    public Bundle menuState;

    public NavigationView$SavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        menuState = in.readBundle(loader);
    }

    public NavigationView$SavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeBundle(menuState);
    }
}
