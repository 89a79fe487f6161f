package com.privetra.core;

import java.io.InterruptedIOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The HTTP/2 connection that MultiplexedStreams share: it writes their DATA frames through
 * frameWriter, within the connection's write window (bytesLeftInWriteWindow, which the peer's
 * WINDOW_UPDATE frames raise through addBytesToWriteWindow) and at most maxFrameSize bytes a frame.
 */
public final class MultiplexedConnection {
    public final FrameWriter frameWriter;
    public final Map<Integer, MultiplexedStream> streams = new LinkedHashMap<>();
    /** 65535 until the peer's settings say otherwise (RFC 7540 section 6.9.2). */
    public long bytesLeftInWriteWindow = 65535L;
    public int maxFrameSize = 16384;

    public MultiplexedConnection(FrameWriter frameWriter) {
        this.frameWriter = frameWriter;
    }

    /**
     * Writes byteCount bytes of buffer as DATA frames, waiting for window as needed; the last
     * frame carries END_STREAM when outFinished. A zero count sends one empty frame.
     */
    public void writeData(int streamId, boolean outFinished, ByteSink buffer, long byteCount) {
        if (byteCount == 0) {
            frameWriter.data(outFinished, streamId, buffer, 0);
            return;
        }
        while (byteCount > 0) {
            int toWrite;
            synchronized (this) {
                try {
                    while (bytesLeftInWriteWindow <= 0) {
                        if (!streams.containsKey(streamId)) {
                            throw sneakyThrow(new java.io.IOException("stream closed"));
                        }
                        wait(); // Wait until we receive a WINDOW_UPDATE.
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw sneakyThrow(new InterruptedIOException());
                }
                toWrite = (int) Math.min(Math.min(byteCount, bytesLeftInWriteWindow), maxFrameSize);
                bytesLeftInWriteWindow -= toWrite;
            }
            byteCount -= toWrite;
            frameWriter.data(outFinished && byteCount == 0, streamId, buffer, toWrite);
        }
    }

    /** The peer granted delta more bytes of window. */
    public synchronized void addBytesToWriteWindow(long delta) {
        bytesLeftInWriteWindow += delta;
        if (delta > 0) notifyAll();
    }

    public synchronized MultiplexedStream removeStream(int streamId) {
        MultiplexedStream stream = streams.remove(streamId);
        notifyAll();
        return stream;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
