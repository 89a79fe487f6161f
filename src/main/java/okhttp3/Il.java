package okhttp3;

import com.privetra.core.HttpUtil;

/**
 * The app's copy of okhttp's HttpUrl.Builder for an origin: I_2 is the scheme, I_4 the
 * canonical host, l_3 the port (-1 for the scheme's default); I() builds the origin's URL.
 */
public final class Il {
  public String I_2;
  public String I_4;
  public int l_3 = -1;

  /**
   * The canonical form of input[pos, limit) as a host: percent-decoded, then ASCII and lower case
   * (IDN); a bracketed or colon-holding IPv6 address is kept without brackets. Null when it is not
   * a valid host.
   */
  public static String l(int pos, int limit, String input) {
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
  public HttpUrl I() {
    if (I_2 == null) throw new IllegalStateException("scheme == null");
    if (I_4 == null) throw new IllegalStateException("host == null");
    StringBuilder url = new StringBuilder(I_2).append("://");
    url.append(I_4.indexOf(':') != -1 ? "[" + I_4 + "]" : I_4);
    int port = l_3 != -1 ? l_3 : HttpUrl.defaultPort(I_2);
    if (port != HttpUrl.defaultPort(I_2)) {
      url.append(':').append(port);
    }
    return new HttpUrl(url.append('/').toString());
  }
}
