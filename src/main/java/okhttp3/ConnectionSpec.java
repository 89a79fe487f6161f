package okhttp3;

import java.util.Arrays;

/**
 * The app's copy of okhttp's ConnectionSpec: how a connection is made. MODERN_TLS is the modern TLS
 * spec (TLS 1.2 to 1.0, with extensions), COMPATIBLE_TLS the compatible one (TLS 1.0 only),
 * CLEARTEXT plain text.
 */
public final class ConnectionSpec {
    public static final ConnectionSpec MODERN_TLS = new ConnectionSpec(true, new String[] {"TLSv1.2", "TLSv1.1", "TLSv1"}, true);
    public static final ConnectionSpec COMPATIBLE_TLS = new ConnectionSpec(true, new String[] {"TLSv1"}, true);
    public static final ConnectionSpec CLEARTEXT = new ConnectionSpec(false, null, false);

    /** Whether the connection uses TLS. */
    public final boolean tls;
    /** The TLS versions offered, null for plain text. */
    public final String[] tlsVersions;
    /** Whether TLS extensions (SNI, ALPN) are sent. */
    public final boolean supportsTlsExtensions;

    public ConnectionSpec(boolean tls, String[] tlsVersions, boolean supportsTlsExtensions) {
        this.tls = tls;
        this.tlsVersions = tlsVersions;
        this.supportsTlsExtensions = supportsTlsExtensions;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ConnectionSpec)) return false;
        ConnectionSpec that = (ConnectionSpec) other;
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
