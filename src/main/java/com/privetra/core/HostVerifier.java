package com.privetra.core;

import javax.net.ssl.HostnameVerifier;

/**
 * Checks that a TLS session's certificate is for the host connected to; the client's settings
 * and Address hold one.
 */
public interface HostVerifier extends HostnameVerifier {
}
