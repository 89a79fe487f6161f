package okhttp3.internal.http;

import java.io.IOException;

/**
 * Every way of connecting to a route failed: the first failure, with the later ones added to it
 * as suppressed exceptions.
 */
public final class RouteException extends RuntimeException {
    public final IOException firstException;
    public IOException lastException;

    public RouteException(IOException cause) {
        super(cause);
        this.firstException = cause;
        this.lastException = cause;
    }

    public IOException getLastConnectException() {
        return lastException;
    }

    public void addConnectException(IOException e) {
        firstException.addSuppressed(e);
        lastException = e;
    }
}
