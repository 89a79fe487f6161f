package com.alipay.sdk.m.r;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's local web-pay manager: the pay pages it would serve from a local
 * package. It has no package here, so it is off (Il() false) and maps no page to a file.
 */
public final class b {
    /** The SDK context the manager reports under. */
    public com.alipay.sdk.m.w.a I;
    /** Folder of the unpacked pages. */
    public String l = "";
    /** Folder of the downloaded package. */
    public String lI = "";
    /** The local package's version. */
    public String ll = "";
    /** Page url to file name. */
    public final Map<String, String> I_4 = new HashMap<>();
    /** Whether an unpack is under way. */
    public boolean I_6;

    /** Whether pages are served from the local package. */
    public boolean Il() {
        return false;
    }
}
