package okhttp3;

import java.util.Arrays;

/**
 * The app's copy of okhttp's ConnectionSpec: how a connection is made. I is the modern TLS spec
 * (TLS 1.2 to 1.0, with extensions), l the compatible one (TLS 1.0 only), Il plain text.
 */
public final class l {
    public static final l I = new l(true, new String[] {"TLSv1.2", "TLSv1.1", "TLSv1"}, true);
    public static final l l = new l(true, new String[] {"TLSv1"}, true);
    public static final l Il = new l(false, null, false);

    /** Whether the connection uses TLS. */
    public final boolean tls;
    /** The TLS versions offered, null for plain text. */
    public final String[] tlsVersions;
    /** Whether TLS extensions (SNI, ALPN) are sent. */
    public final boolean supportsTlsExtensions;

    public l(boolean tls, String[] tlsVersions, boolean supportsTlsExtensions) {
        this.tls = tls;
        this.tlsVersions = tlsVersions;
        this.supportsTlsExtensions = supportsTlsExtensions;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof l)) return false;
        l that = (l) other;
        return tls == that.tls && supportsTlsExtensions == that.supportsTlsExtensions
                && Arrays.equals(tlsVersions, that.tlsVersions);
    }

    @Override
    public int hashCode() {
        return 31 * (31 * 17 + Arrays.hashCode(tlsVersions)) + (tls ? 0 : 1) + (supportsTlsExtensions ? 0 : 2);
    }

    @Override
    public String toString() {
        return tls ? "ConnectionSpec(tlsVersions=" + Arrays.toString(tlsVersions) + ")" : "ConnectionSpec()";
    }
}
