package com.privetra.core;

/**
 * The certificate pins an Address's TLS connections must match; an Address compares and hashes it
 * by identity. The app pins no certificates.
 */
public class PinChecker {
}
