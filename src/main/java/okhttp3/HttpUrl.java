package okhttp3;

/**
 * The app's copy of okhttp's HttpUrl (the okhttp jar stays off the class path): the parts of a
 * URL that the app reads, the request line's encoded path and query, and the percent-encoding of
 * names and values.
 */
public final class HttpUrl {
  /** The whole URL as text. */
  public final String url;
  public String scheme;
  public String host;
  public int port;

  /** The parts of url; an unparsable URL keeps only its text (scheme and host null, port -1). */
  public HttpUrl(String url) {
    this.url = url;
    port = -1;
    try {
      java.net.URI uri = new java.net.URI(url);
      scheme = uri.getScheme();
      host = uri.getHost();
      port = uri.getPort() != -1 ? uri.getPort() : defaultPort(scheme);
    } catch (java.net.URISyntaxException | NullPointerException e) {
      // Left unparsed.
    }
  }

  /** The encoded path, "/" when empty. */
  public String encodedPath() {
    String path = java.net.URI.create(url).getRawPath();
    return path == null || path.isEmpty() ? "/" : path;
  }

  /** The encoded query, null when there is none. */
  public String encodedQuery() {
    return java.net.URI.create(url).getRawQuery();
  }

  @Override
  public String toString() {
    return url;
  }

  /** 80 for http, 443 for https, -1 for any other scheme. */
  public static int defaultPort(String scheme) {
    if ("http".equals(scheme)) return 80;
    if ("https".equals(scheme)) return 443;
    return -1;
  }

  /**
   * Percent-encodes input: control characters, DEL, every character of encodeSet, non-ASCII when
   * asciiOnly, '%' unless alreadyEncoded (with strict, a '%' not followed by two hex digits is
   * still encoded), and '+' when plusIsSpace. Characters are written as UTF-8 bytes, "%2B" for
   * '+'.
   */
  public static String canonicalize(String input, String encodeSet, boolean alreadyEncoded, boolean strict,
      boolean plusIsSpace, boolean asciiOnly) {
    StringBuilder out = new StringBuilder();
    int limit = input.length();
    for (int i = 0; i < limit; ) {
      int c = input.codePointAt(i);
      int next = i + Character.charCount(c);
      if (alreadyEncoded && (c == '\t' || c == '\n' || c == '\f' || c == '\r')) {
        // Dropped, as okhttp does for already-encoded input.
      } else if (c == '+' && plusIsSpace) {
        out.append(alreadyEncoded ? "+" : "%2B");
      } else if (c < 0x20 || c == 0x7f || (c >= 0x80 && asciiOnly) || encodeSet.indexOf(c) != -1
          || (c == '%' && (!alreadyEncoded || (strict && !percentEncoded(input, i, limit))))) {
        for (byte b : new String(Character.toChars(c)).getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
          out.append('%').append(HEX[(b >> 4) & 0xf]).append(HEX[b & 0xf]);
        }
      } else {
        out.appendCodePoint(c);
      }
      i = next;
    }
    return out.toString();
  }

  private static final char[] HEX = "0123456789ABCDEF".toCharArray();

  private static boolean percentEncoded(String s, int pos, int limit) {
    return pos + 2 < limit && s.charAt(pos) == '%' && Character.digit(s.charAt(pos + 1), 16) != -1
        && Character.digit(s.charAt(pos + 2), 16) != -1;
  }
}
