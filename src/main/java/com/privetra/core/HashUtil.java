/*
 * Streams the file through SHA-256 and renders the digest as hex text; any failure to open, read
 * or hash gives null.
 */
package com.privetra.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public final class HashUtil {
  /** The file's SHA-256 in lower-case hex; null when it can't be read. */
  public static String sha256(File file) {
    try (InputStream in = new FileInputStream(file)) {
      MessageDigest digest = MessageDigest.getInstance("SHA-256");
      byte[] buffer = new byte[8192];
      // Only the n bytes read on this pass are hashed, because the buffer can still hold bytes
      // from an earlier pass.
      for (int n; (n = in.read(buffer)) != -1; ) {
        digest.update(buffer, 0, n);
      }
      StringBuilder hex = new StringBuilder();
      for (byte b : digest.digest()) {
        // %02x keeps a leading zero, so each byte gives two digits.
        hex.append(String.format("%02x", b));
      }
      return hex.toString();
    } catch (Exception e) {
      return null;
    }
  }
}
