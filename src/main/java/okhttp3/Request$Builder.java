package okhttp3;

import com.privetra.account.Sp;
import com.privetra.core.HttpRequest;

/**
 * The app's own request builder (the okhttp jar stays off): a url, a method with its body, no
 * headers yet; build() gives the HttpRequest that HttpCall sends. Kind 0 is a plain request.
 */
public final class Request$Builder {
    public final int kind;
    public String url;
    public String method = "GET";
    public Object body;

    public Request$Builder(int kind) {
        this.kind = kind;
    }

    public final Request$Builder url(String url) {
        this.url = url;
        return this;
    }

    public final Request$Builder method(String method, Object body) {
        this.method = method;
        this.body = body;
        return this;
    }

    public final HttpRequest build() {
        return new HttpRequest(url, method, new Sp(), body);
    }
}
