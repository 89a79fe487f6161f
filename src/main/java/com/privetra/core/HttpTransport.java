package com.privetra.core;

import java.io.IOException;

/**
 * One HTTP exchange over a connection (Http1Codec): writes the request, reads the response
 * headers, and flushes what is written (release). A ConnectionAllocator holds the open one.
 */
public interface HttpTransport {
    void writeRequest(Request request) throws IOException;

    ResponseBuilder readResponse() throws IOException;

    void setListener(HttpCall call);

    void release() throws IOException;

    /** A sink for the request body: chunked, or of the given length. */
    Sink newSink(Request request, long contentLength) throws IOException;

    /** Writes a request body that was buffered whole. */
    void setEventListener(BufferedRequestBody body) throws IOException;

    /** The response's body, read from the connection. */
    Response newCall(HttpResponse response) throws IOException;
}
