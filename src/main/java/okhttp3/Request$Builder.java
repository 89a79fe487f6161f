package okhttp3;

import com.privetra.core.HttpRequest;

/**
 * The app's own request builder (the okhttp jar stays off): a url, a method with its body and the
 * headers; build() gives the HttpRequest that HttpCall sends. Kind 0 is a plain request.
 */
public final class Request$Builder {
    public final int kind;
    public String url;
    public String method = "GET";
    public Object body;
    /** The header pairs so far (a list-kind Sp). */
    public com.privetra.upgrade.Sp headers = new com.privetra.upgrade.Sp(4);

    public Request$Builder(int kind) {
        this.kind = kind;
    }

    public final Request$Builder url(String url) {
        this.url = url;
        return this;
    }

    /** Adds a header pair; name and value must be printable ASCII. */
    public final Request$Builder addHeader(String name, String value) {
        headers.addChecked(name, value);
        return this;
    }

    public final Request$Builder method(String method, Object body) {
        this.method = method;
        this.body = body;
        return this;
    }

    public final HttpRequest build() {
        return new HttpRequest(url, method, headers.asAccountStore(), body);
    }
}
