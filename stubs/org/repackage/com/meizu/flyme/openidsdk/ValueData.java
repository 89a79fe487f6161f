package org.repackage.com.meizu.flyme.openidsdk;

/** Stand-in for the Meizu OpenID SDK's reply: the id (I_2), its expiry time (I_4) and a code (l). */
public final class ValueData {
    public String I_2;
    public int l;
    public long I_4;

    public ValueData(String value, int code) {
        this.I_2 = value;
        this.l = code;
    }
}
