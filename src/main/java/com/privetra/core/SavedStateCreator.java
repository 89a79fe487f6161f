package com.privetra.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;
import androidx.drawerlayout.widget.DrawerLayout$SavedState;
import androidx.viewpager.widget.ViewPager$SavedState;

import com.google.android.material.internal.ParcelableSparseArray;
import com.google.android.material.navigation.NavigationView$SavedState;
import com.google.android.material.stateful.ExtendableSavedState;

/**
 * One creator shared by several saved-state types. The type picks the class, and any value other
 * than 0 to 4 falls to ExtendableSavedState. Each instance must keep one type so objects and
 * arrays match.
 */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final int type;

    public SavedStateCreator(int type) {
        this.type = type;
    }

    /**
     * This overload passes a null loader; the overload below mirrors it case by case with the
     * given loader.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0:
                // Type 0 is the empty state: the parcel must hold a null parcelable, and the
                // shared EMPTY_STATE is returned instead of a new object. Anything else throws.
                Parcelable superState = parcel.readParcelable(null);
                if (superState != null) {
                    throw new IllegalStateException("superState must be null");
                }

                return AbsSavedState.EMPTY_STATE;
            case 1:
                return new DrawerLayout$SavedState(parcel, null);
            case 2:
                return new ViewPager$SavedState(parcel, null);
            case 3:
                return new ParcelableSparseArray(parcel, null);
            case 4:
                return new NavigationView$SavedState(parcel, null);
            default:
                return new ExtendableSavedState(parcel, null);
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader loader) {
        switch (this.type) {
            case 0:
                Parcelable superState = parcel.readParcelable(loader);
                if (superState != null) {
                    throw new IllegalStateException("superState must be null");
                }

                return AbsSavedState.EMPTY_STATE;
            case 1:
                return new DrawerLayout$SavedState(parcel, loader);
            case 2:
                return new ViewPager$SavedState(parcel, loader);
            case 3:
                return new ParcelableSparseArray(parcel, loader);
            case 4:
                return new NavigationView$SavedState(parcel, loader);
            default:
                return new ExtendableSavedState(parcel, loader);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // The element type of the array must match the class that createFromParcel builds for the
        // same type.
        switch (this.type) {
            case 0:
                return new AbsSavedState[size];
            case 1:
                return new DrawerLayout$SavedState[size];
            case 2:
                return new ViewPager$SavedState[size];
            case 3:
                return new ParcelableSparseArray[size];
            case 4:
                return new NavigationView$SavedState[size];
            default:
                return new ExtendableSavedState[size];
        }
    }
}
