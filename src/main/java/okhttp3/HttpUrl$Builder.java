package okhttp3;

import com.privetra.core.HttpUtil;

/**
 * The app's copy of okhttp's HttpUrl.Builder for an origin: the scheme, the canonical host and
 * the port (-1 for the scheme's default); build() builds the origin's URL.
 */
public final class HttpUrl$Builder {
  public String scheme;
  public String host;
  public int port = -1;

  /**
   * The canonical form of input[pos, limit) as a host: percent-decoded, then ASCII and lower case
   * (IDN); a bracketed or colon-holding IPv6 address is kept without brackets. Null when it is not
   * a valid host.
   */
  public static String canonicalizeHost(int pos, int limit, String input) {
    String host = percentDecode(input.substring(pos, limit));
    if (host.startsWith("[") && host.endsWith("]")) {
      host = host.substring(1, host.length() - 1);
    }
    if (host.contains(":")) {
      try {
        java.net.InetAddress address = java.net.InetAddress.getByName(host);
        return address instanceof java.net.Inet6Address ? address.getHostAddress() : null;
      } catch (java.net.UnknownHostException | SecurityException e) {
        return null;
      }
    }
    return HttpUtil.domainToAscii(host);
  }

  private static String percentDecode(String s) {
    if (s.indexOf('%') == -1) return s;
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
    for (int i = 0; i < s.length(); ) {
      char c = s.charAt(i);
      if (c == '%' && i + 2 < s.length() && Character.digit(s.charAt(i + 1), 16) != -1
          && Character.digit(s.charAt(i + 2), 16) != -1) {
        out.write(Character.digit(s.charAt(i + 1), 16) * 16 + Character.digit(s.charAt(i + 2), 16));
        i += 3;
      } else {
        int cp = s.codePointAt(i);
        byte[] bytes = new String(Character.toChars(cp)).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        out.write(bytes, 0, bytes.length);
        i += Character.charCount(cp);
      }
    }
    return new String(out.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
  }

  /** The URL scheme://host[:port]/; the port is left out when it is the scheme's default. */
  public HttpUrl build() {
    if (scheme == null) throw new IllegalStateException("scheme == null");
    if (host == null) throw new IllegalStateException("host == null");
    StringBuilder url = new StringBuilder(scheme).append("://");
    url.append(host.indexOf(':') != -1 ? "[" + host + "]" : host);
    int port = this.port != -1 ? this.port : HttpUrl.defaultPort(scheme);
    if (port != HttpUrl.defaultPort(scheme)) {
      url.append(':').append(port);
    }
    return new HttpUrl(url.append('/').toString());
  }
}
