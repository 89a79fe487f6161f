package com.privetra.core;

import java.io.IOException;

/**
 * One HTTP/2 stream of a MultiplexedConnection (owner), as its writing side (StreamSink) uses it:
 * the bytes the peer lets it send (writeWindow), its write timeout, and the error code that reset
 * it (null while it is not reset). readClosed is set once the peer has finished its side.
 */
public final class MultiplexedStream {
    /** The RST_STREAM code of a stream cancelled by this side. */
    public static final int CANCEL = 0x8;

    public final int streamId;
    public final MultiplexedConnection owner;
    public final StreamSink sink;
    public final StreamTimeout writeTimeout;
    public long writeWindow;
    public Integer errorCode;
    public boolean readClosed;

    public MultiplexedStream(int streamId, MultiplexedConnection owner, long initialWriteWindow) {
        this.streamId = streamId;
        this.owner = owner;
        this.writeWindow = initialWriteWindow;
        this.sink = new StreamSink(this);
        this.writeTimeout = new StreamTimeout(this);
        synchronized (owner) {
            owner.streams.put(streamId, this);
        }
    }

    /**
     * Throws unless the stream can still be written: closed or finished writing, or reset by an
     * error code. The IOException is thrown without being declared.
     */
    public static void checkNotClosed(MultiplexedStream stream) {
        IOException failure = null;
        if (stream.sink.closed) {
            failure = new IOException("stream closed");
        } else if (stream.sink.writeClosed) {
            failure = new IOException("stream finished");
        } else if (stream.errorCode != null) {
            failure = new IOException("stream was reset: " + stream.errorCode);
        }
        if (failure != null) throw sneakyThrow(failure);
    }

    /**
     * Once both sides are done (the peer finished, this side closed or finished writing), the
     * stream leaves its connection.
     */
    public static void cancelIfDone(MultiplexedStream stream) {
        boolean open;
        synchronized (stream) {
            boolean writeDone = stream.sink.closed || stream.sink.writeClosed;
            open = stream.errorCode == null && !(stream.readClosed && writeDone);
        }
        if (!open) {
            stream.owner.removeStream(stream.streamId);
        }
    }

    /**
     * Resets the stream with errorCode; the peer is told without waiting (from the watchdog
     * thread).
     */
    public void closeLater(final int errorCode) {
        if (!closeInternal(errorCode)) return;
        new WatchdogThread(() -> {
            try {
                owner.frameWriter.rstStream(streamId, errorCode);
            } catch (Throwable ignored) {
                // The stream is reset on this side already; a failed write is not reported.
            }
        }).start();
    }

    private boolean closeInternal(int errorCode) {
        synchronized (this) {
            if (this.errorCode != null) return false;
            this.errorCode = errorCode;
            notifyAll();
        }
        owner.removeStream(streamId);
        return true;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
