package okhttp3;

import java.net.URI;

/**
 * A request URL as the request line needs it: II() is the encoded path ("/" when empty) and lIl()
 * the encoded query, null when there is none. HttpUrl is the same URL class under its okhttp name
 * (a Request's url), so it extends this one.
 */
public class lI {
    public final String url;

    public lI(String url) {
        this.url = url;
    }

    public String II() {
        String path = URI.create(url).getRawPath();
        return path == null || path.isEmpty() ? "/" : path;
    }

    public String lIl() {
        return URI.create(url).getRawQuery();
    }

    @Override
    public String toString() {
        return url;
    }
}
