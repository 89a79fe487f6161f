package com.privetra.core;

/**
 * The certificate pins a client's settings hold (a PinChecker that its Addresses get); DEFAULT
 * pins nothing.
 */
public final class CertificatePins extends PinChecker {
    public static final CertificatePins DEFAULT = new CertificatePins();
}
