package android.support.v4.os;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the support library's ResultReceiver (android.support.v4.os): a Parcelable that
 * carries the framework ResultReceiver it wraps.
 */
public class ResultReceiver implements Parcelable {
    public final android.os.ResultReceiver target;

    public ResultReceiver(Parcel in) {
        this.target = android.os.ResultReceiver.CREATOR.createFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        target.writeToParcel(out, flags);
    }
}
