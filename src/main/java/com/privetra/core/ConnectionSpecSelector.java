/*
 * Each configureSecureSocket call scans forward from nextModeIndex, which starts at 0, for a spec
 * that is TLS and shares a version with the socket. It moves the index past that spec, recomputes
 * isFallbackPossible and enables only the versions both sides support. Each call thus moves on to
 * a later spec.
 */
package com.privetra.core;

import java.io.IOException;
import java.net.UnknownServiceException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * Tries a connection's specs in order: configureSecureSocket applies the next spec the socket
 * supports; isFallbackPossible tells whether a later one is left, and isFallback is set once a
 * failed attempt moves on to it.
 */
public final class ConnectionSpecSelector {
    public final List connectionSpecs;
    public int nextModeIndex;
    public boolean isFallbackPossible;
    public boolean isFallback;

    public ConnectionSpecSelector(List connectionSpecs) {
        this.nextModeIndex = 0;
        this.connectionSpecs = connectionSpecs;
    }

    /** Applies the next supported TLS spec's versions to sslSocket and returns the spec. */
    public okhttp3.ConnectionSpec configureSecureSocket(SSLSocket sslSocket) throws IOException {
        okhttp3.ConnectionSpec tlsConfiguration = null;
        for (int i = nextModeIndex, size = connectionSpecs.size(); i < size; i++) {
            okhttp3.ConnectionSpec spec = (okhttp3.ConnectionSpec) connectionSpecs.get(i);
            if (isCompatible(spec, sslSocket)) {
                tlsConfiguration = spec;
                // Moving past the chosen spec makes the next call start after it: with two
                // compatible specs A and B, the first call returns A (index 1), the second returns
                // B (index 2) and a third throws.
                nextModeIndex = i + 1;
                break;
            }
        }
        if (tlsConfiguration == null) {
            throw new UnknownServiceException("Unable to find acceptable protocols. isFallback=" + isFallback
                    + ", modes=" + connectionSpecs
                    + ", supported protocols=" + Arrays.toString(sslSocket.getEnabledProtocols()));
        }
        // True only when some later spec also shares a version with the socket.
        isFallbackPossible = false;
        for (int i = nextModeIndex; i < connectionSpecs.size(); i++) {
            if (isCompatible((okhttp3.ConnectionSpec) connectionSpecs.get(i), sslSocket)) {
                isFallbackPossible = true;
                break;
            }
        }
        // isCompatible guarantees at least one shared version, so the enabled array is never
        // empty.
        List<String> enabled = new ArrayList<>();
        List<String> supported = Arrays.asList(sslSocket.getSupportedProtocols());
        for (String version : tlsConfiguration.tlsVersions) {
            if (supported.contains(version)) enabled.add(version);
        }
        sslSocket.setEnabledProtocols(enabled.toArray(new String[0]));
        return tlsConfiguration;
    }

    private static boolean isCompatible(okhttp3.ConnectionSpec spec, SSLSocket socket) {
        // Cleartext specs and specs without listed versions never match.
        if (!spec.tls || spec.tlsVersions == null) return false;
        List<String> supported = Arrays.asList(socket.getSupportedProtocols());
        for (String version : spec.tlsVersions) {
            if (supported.contains(version)) return true;
        }
        return false;
    }
}
