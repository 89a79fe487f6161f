package com.alipay.sdk.m.m0;

import android.content.Context;
import android.database.Cursor;

import org.repackage.com.meizu.flyme.openidsdk.OpenId;
import org.repackage.com.meizu.flyme.openidsdk.ValueData;

/**
 * Stand-in for the Meizu open-id manager: the id service is never supported here, so no id is
 * read (the device-id SDKs give no id).
 */
public final class f {
    private static final f INSTANCE = new f();
    /** The open id being read, none here. */
    public OpenId l;

    public static f I() {
        return INSTANCE;
    }

    /** Whether the id service is supported on this device. */
    public boolean Il(Context context, boolean forceQuery) {
        return false;
    }

    /** Forgets what was cached about the service. */
    public void lI(Context context) {
    }

    /** The value of the provider's reply; with no service there is none to read. */
    public static ValueData l(Cursor cursor) {
        return new ValueData(null, 0);
    }
}
