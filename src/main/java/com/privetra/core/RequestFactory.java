/*
 * Declares factories, each taking a client-side flag: one builds a queue from a connection, the
 * other a request stream over a sink.
 */
package com.privetra.core;

public interface RequestFactory {
    CloseableQueue createResponse(Connection conn, boolean asClient);
    RequestStream createRequest(OutputSink streamSink, boolean asClient);
}
