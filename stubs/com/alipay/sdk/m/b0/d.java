package com.alipay.sdk.m.b0;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's H5 page controller: the host activity, its page, the business
 * context for logs, and the page state (loading, error, whether progress shows).
 */
public class d {
    public Activity I;
    public e I_4;
    public com.alipay.sdk.m.w.a I_6;
    /** Set when the page failed to load. */
    public boolean lI;
    /** Whether the page shows its progress bar. */
    public boolean l = true;
    public boolean loading;
    /** The last bridge call received from the page (text after "alipayjsbridge://"). */
    public String lastBridgeCall;
    /** Set once the cashier page reported its result. */
    public boolean resultReceived;

    public d(Activity activity) {
        I = activity;
    }

    /** Closes the page: sdklite://h5quit and a received result both end here. */
    public void Il(boolean success) {
        loading = false;
        if (I != null) I.finish();
    }

    public void IlI(String bridgeCall) {
        lastBridgeCall = bridgeCall;
    }

    /** The page finished loading. */
    public void III() {
        loading = false;
    }
}
