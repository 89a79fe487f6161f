package com.privetra.core;

import java.security.cert.Certificate;
import java.util.List;

/**
 * A TLS handshake as a response records it: version, cipher suite and the two certificate chains.
 */
public final class Handshake {
    public final String tlsVersion;
    public final String cipherSuite;
    public final List<Certificate> peerCertificates;
    public final List<Certificate> localCertificates;

    public Handshake(String tlsVersion, String cipherSuite, List<Certificate> peerCertificates, List<Certificate> localCertificates) {
        this.tlsVersion = tlsVersion;
        this.cipherSuite = cipherSuite;
        this.peerCertificates = peerCertificates;
        this.localCertificates = localCertificates;
    }
}
