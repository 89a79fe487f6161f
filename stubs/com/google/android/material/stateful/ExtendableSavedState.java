// Stand-in for material's ExtendableSavedState: a saved state to which parts of a view add their
// own bundles by key.
package com.google.android.material.stateful;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parcel layout after the super state: the count, the keys, then the bundles.
 */
public class ExtendableSavedState extends AbsSavedState {
    public final Map<String, Bundle> extendableStates;

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        extendableStates = new LinkedHashMap<>();
    }

    public ExtendableSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        int size = in.readInt();
        String[] keys = new String[size];
        in.readStringArray(keys);
        Bundle[] states = new Bundle[size];
        in.readTypedArray(states, Bundle.CREATOR);
        extendableStates = new LinkedHashMap<>();
        for (int i = 0; i < size; i++) {
            extendableStates.put(keys[i], states[i]);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        int size = extendableStates.size();
        String[] keys = new String[size];
        Bundle[] states = new Bundle[size];
        int i = 0;
        for (Map.Entry<String, Bundle> entry : extendableStates.entrySet()) {
            keys[i] = entry.getKey();
            states[i] = entry.getValue();
            i++;
        }
        dest.writeInt(size);
        dest.writeStringArray(keys);
        dest.writeTypedArray(states, 0);
    }
}
