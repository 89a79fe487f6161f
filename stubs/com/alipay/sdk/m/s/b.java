// Stand-in for the Alipay SDK's HTTP sender com.alipay.sdk.m.s.b. The SDK's network layer is not
// in the app, so nothing is sent and no response comes back.
package com.alipay.sdk.m.s;

import android.content.Context;

public final class b {
    private b() {
    }

    /** Sends the request; here it sends nothing and returns null (no response). */
    public static b$a I(Context context, b$a request) {
        return null;
    }
}
