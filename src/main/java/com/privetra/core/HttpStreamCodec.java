package com.privetra.core;

/**
 * An HTTP/1 exchange as its body sources (BaseTaskState) see it: the connection's source (a
 * BufferedByteSource) and sink, the state (5 reading the response body, 6 closed) and the
 * ConnectionAllocator to release the stream to (null when there is none).
 */
public abstract class HttpStreamCodec implements HttpTransport {
    public Object source;
    public Object sink;
    public int state;
    public Object streamAllocation;
}
