package org.repackage.com.meizu.flyme.openidsdk;

/**
 * Stand-in for the Meizu OpenID SDK's cached id: the name queried (l), the id type (I_4), the
 * cached value (I_2) and its expiry time (I). No device-id provider is here, so it starts empty.
 */
public final class OpenId {
    public final String l;
    public int I_4;
    public String I_2;
    public long I;

    public OpenId(String name) {
        this.l = name;
    }

    /** Whether the cached value is there and not yet expired. */
    public boolean I() {
        return I_2 != null && System.currentTimeMillis() < I;
    }
}
