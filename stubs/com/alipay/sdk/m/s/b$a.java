// Stand-in for the Alipay SDK's HTTP message com.alipay.sdk.m.s.b.a: a URL, headers and a body,
// used both for the request sent and for the response read.
package com.alipay.sdk.m.s;

import java.util.Map;

public class b$a {
    public final String I;
    /** Header name to value (a String, or a List of Strings for response headers). */
    public final Map I_2;
    /** The body bytes. */
    public final byte[] I_4;

    public b$a(String url, Map headers, byte[] body) {
        this.I = url;
        this.I_2 = headers;
        this.I_4 = body;
    }

    @Override
    public String toString() {
        return "b$a{url=" + I + ", headers=" + I_2 + ", body=" + (I_4 == null ? 0 : I_4.length) + " bytes}";
    }
}
