/*
 * Writes an HTTP/1.1 request and reads its response over a Connection source and an OutputSink
 * sink. Every step checks and advances an integer state: 0 before the request, 1 after the
 * headers, 2 while a body sink is streaming, 3 after a buffered body is written, 4 once response
 * headers are read, and 5 while the response body is read. The public Object fields are shared
 * with constructors that store unrelated values in the same slots, such as a Bitmap and
 * InputStream or ManifoldPoint and Vec2 objects. Which type a field holds therefore depends on the
 * constructor used.
 */
package com.privetra.core;

import android.graphics.Bitmap;

import androidx.core.content.res.ComplexColorCompat;

import com.privetra.account.Sp;
import com.privetra.picasso.Picasso;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;

import okhttp3.Protocol;

import org.jbox2d.common.Vec2;

public final class Http1Codec implements HttpTransport {

    /**
     * Reached only through setEventListener; the headers-read state 4 is used as a literal, not a
     * named constant.
     */
    private static final int STATE_READ_RESPONSE_HEADERS = 3;

    private static final int STATE_OPEN = 1;
    private static final int STATE_WRITING_REQUEST_BODY = 2;
    private static final int STATE_READING_RESPONSE_BODY = 5;

    /**
     * Holds a Connection after the HTTP constructor, but a Bitmap or a Vec2 after the others;
     * every use casts it.
     */
    public Object source;
    public Object sink;
    /**
     * Starts at 0 in the HTTP constructor; the Bitmap constructors store their extras argument
     * here instead.
     */
    public int state;
    public Object connection;
    public Object streamAllocation;

    @Override
    public final void release() {
        ((OutputSink) sink).flush();
    }

    /**
     * Stores the HttpCall that writeRequest(Request) later casts connection to, so this must be
     * called before writeRequest(Request).
     */
    @Override
    public final void setListener(HttpCall c) {
        this.connection = c;
    }

    /**
     * Allowed only from state 0. Writes the request line, then each header as name, colon, space,
     * value and CRLF, then a bare CRLF that ends the header block.
     */
    public final void writeRequest(Sp c, String stuff) {
        if (state != 0) {
            throw new IllegalStateException("state: " + state);
        }
        ((OutputSink) sink).writeUtf8(stuff).writeUtf8("\r\n");
        int count = c.size();
        int i;
        for (i = 0; i < count; ++i) {
            ((OutputSink) sink).writeUtf8(c.getKey(i)).writeUtf8(": ").writeUtf8(c.getValue(i)).writeUtf8("\r\n");
        }
        ((OutputSink) sink).writeUtf8("\r\n");
        this.state = STATE_OPEN;
    }

    public final ResponseBuilder readResponseHeaders() {
        try {
            // Accepts state 1 (no body) or 3 (buffered body written); state 2 is refused here.
            if (this.state != STATE_OPEN && this.state != STATE_READ_RESPONSE_HEADERS) {
                throw new IllegalStateException("state: " + this.state);
            }
            try {
                // Lets the compiler accept the EOFException handler below.
                if (false) {
                    throw (EOFException) null;
                }
                ComplexColorCompat statusLine;
                ResponseBuilder builder;
                // Interim 100 responses are parsed and then discarded, and the loop reads another
                // status line and header block. For example, 100 followed by 200 returns the
                // builder for the 200.
                do {
                    statusLine = ComplexColorCompat.parse(((Connection) source).readLine());
                    builder = new ResponseBuilder();
                    builder.protocol = (Protocol) statusLine.protocol;
                    builder.code = statusLine.color;
                    builder.message = (String) statusLine.message;
                    builder.headers = this.readHeaders().newBuilder();
                } while (statusLine.color == 100);
                this.state = 4;
                return builder;
            }
            catch (EOFException e) {
                // An EOFException while reading the status line or headers becomes an IOException
                // naming the stream allocation, with the EOF kept as its cause.
                IOException exception = new IOException("unexpected end of stream on " + (ConnectionAllocator) this.streamAllocation);
                exception.initCause(e);
                throw exception;
            }
        }
        catch (Throwable thrown) {
            // Passes the IOException through unwrapped, even though this method declares no
            // checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads lines until the first empty one, which ends the block and is not added to the builder.
     */
    public final Sp readHeaders() {
        com.privetra.upgrade.Sp builder = new com.privetra.upgrade.Sp(4);
        while (true) {
            String line = ((Connection) source).readLine();
            if (line.length() == 0) {
                return builder.asAccountStore();
            }
            ChannelPool.instance.getClass();
            builder.addLine(line);
        }
    }

    @Override
    public final void writeRequest(Request request) {
        HttpCall call = (HttpCall) this.connection;
        // -1 marks an unsent call, so calling this twice on the same HttpCall throws.
        if (call.sentRequestMillis != -1L) {
            throw new IllegalStateException();
        }
        call.sentRequestMillis = System.currentTimeMillis();
        ConnectionAllocator allocator = ((HttpCall) this.connection).streamAllocation;
        PoolEntry pooledConnection;
        synchronized (allocator) {
            pooledConnection = allocator.connection;
        }
        // The route is read from the allocator's current pooled connection, which is fetched while
        // holding the allocator's lock.
        Proxy.Type proxyType = pooledConnection.route.proxy.type();

        StringBuilder builder = new StringBuilder();
        builder.append(request.method);
        builder.append(' ');
        // Plain HTTP through a proxy needs the full URL in the request line.
        boolean fullUrl = !request.url.scheme.equals("https") && proxyType == Proxy.Type.HTTP;
        okhttp3.HttpUrl url = request.url;
        if (fullUrl) {
            builder.append(url);
        } else {
            builder.append(CommonUtils.buildUrlWithQuery(url));
        }

        String requestLine = builder.append(" HTTP/1.1").toString();
        this.writeRequest(request.headers, requestLine);
    }

    /**
     * A chunked Transfer-Encoding takes priority over a known length. With neither, contentLength
     * is -1 and no sink can be made. Both branches require state 1 and move to state 2.
     */
    @Override
    public final Sink newSink(Request request, long contentLength) {
        if ("chunked".equalsIgnoreCase(request.header("Transfer-Encoding"))) {
            if (this.state != STATE_OPEN) {
                throw new IllegalStateException("state: " + this.state);
            }
            this.state = STATE_WRITING_REQUEST_BODY;
            return new ChunkedSink(this);
        }

        if (contentLength != -1L) {
            if (this.state != STATE_OPEN) {
                throw new IllegalStateException("state: " + this.state);
            }
            this.state = STATE_WRITING_REQUEST_BODY;
            return new FixedLengthSink(this, contentLength);
        }

        throw new IllegalStateException("Cannot stream a request body without chunked encoding or a known content length!");
    }

    /**
     * For a body already in memory: all content.size bytes, from offset 0, are copied into a fresh
     * ByteSink and that copy is written. The state goes straight from 1 to 3, never passing
     * through 2.
     */
    @Override
    public final void setEventListener(BufferedRequestBody body) {
        if (this.state != STATE_OPEN) {
            throw new IllegalStateException("state: " + this.state);
        }
        this.state = STATE_READ_RESPONSE_HEADERS;
        OutputSink target = (OutputSink) this.sink;
        ByteSink copy = new ByteSink();
        ByteSink content = body.content;
        content.copyTo(copy, 0L, content.size);
        target.write(copy, copy.size);
    }

    @Override
    public final ResponseBuilder readResponse() {
        return this.readResponseHeaders();
    }

    /**
     * Picks the body source. No body gives a zero-length source, chunked encoding gives a
     * ChunkedSource, a Content-Length gives a fixed-length source, and anything else gives an
     * UnknownLengthSource. Every branch requires state 4 and moves to 5.
     */
    @Override
    public final Response newCall(HttpResponse response) {
        Source bodySource;
        boolean hasBody = HttpCall.hasBody(response);
        Sp headers = response.headers;
        if (!hasBody) {
            bodySource = this.newFixedLengthSource(0L);
        }
        else if ("chunked".equalsIgnoreCase(response.header("Transfer-Encoding"))) {
            HttpCall call = (HttpCall) this.connection;

            if (this.state != 4) {
                throw new IllegalStateException("state: " + this.state);
            }

            this.state = STATE_READING_RESPONSE_BODY;
            bodySource = new ChunkedSource(this, call);
        }
        else {
            long contentLength = HeaderUtils.contentLength(headers);
            if (contentLength != -1L) {
                bodySource = this.newFixedLengthSource(contentLength);
            }
            else {
                if (this.state != 4) {
                    throw new IllegalStateException("state: " + this.state);
                } else {
                    ConnectionAllocator allocator = (ConnectionAllocator) this.streamAllocation;
                    if (allocator != null) {
                        this.state = STATE_READING_RESPONSE_BODY;
                        // Requires a stream allocation; the connection is released with the first
                        // flag true before the UnknownLengthSource is built.
                        allocator.releaseConnection(true, false, false);
                        bodySource = new UnknownLengthSource(this);
                    } else {
                        throw new IllegalStateException("streamAllocation == null");
                    }
                }
            }
        }

        // The Response keeps the headers as received, with the chosen source wrapped by
        // Okio.buffer.
        return new Response(headers, Okio.buffer(bodySource));

    }

    /**
     * Exactly one of bitmap and stream must be non-null; both or neither throws AssertionError.
     * For example, (bitmap, null) gives 1 XOR 0 = 1 and passes. loadedFrom must be non-null, and
     * extras is stored in state.
     */
    public Http1Codec(Bitmap bitmap, InputStream stream, Picasso.LoadedFrom loadedFrom, int extras, int variant) {
        super();
        if (((stream != null ? 1 : 0) ^ (bitmap != null ? 1 : 0)) == 0) {
            throw new AssertionError();
        }

        this.source = bitmap;
        sink = stream;
        this.connection = null;
        StringBuilder builder = BuilderCache.KEY_BUILDER;
        if (loadedFrom == null) {
            throw new NullPointerException("loadedFrom == null");
        }

        this.streamAllocation = loadedFrom;
        this.state = extras;
    }

    public Http1Codec(Bitmap bitmap, InputStream stream, Picasso.LoadedFrom loadedFrom, int extras) {
        this(bitmap, stream, loadedFrom, extras, 0);
    }

    /**
     * The single-payload constructors null-check that payload first, so a null gives a
     * NullPointerException with a specific message rather than the AssertionError.
     */
    public Http1Codec(InputStream stream, Picasso.LoadedFrom loadedFrom) {
        this(null, checkNotNull(stream, "stream == null"), loadedFrom, 0);
    }

    public Http1Codec(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        this(checkNotNull(bitmap, "bitmap == null"), null, loadedFrom, 0);
    }

    /**
     * The HTTP constructor: starts in state 0 with the allocator, connection and sink that the
     * request and response methods cast back.
     */
    public Http1Codec(ConnectionAllocator allocator, Connection connection, OutputSink outputSink) {
        super();
        this.state = 0;
        this.streamAllocation = allocator;
        this.source = connection;
        this.sink = outputSink;
    }

    /**
     * Any id other than 3 fills streamAllocation with MathConstants.maxPoints new ManifoldPoint
     * objects and sets source and sink to new Vec2 objects. Id 3 leaves every field null or 0.
     */
    public Http1Codec(int id) {
        super();
        if (id != 3) {
            this.streamAllocation = new ManifoldPoint[MathConstants.maxPoints];
            int i;
            for (i = 0; i < MathConstants.maxPoints; ++i) {
                ((ManifoldPoint[]) this.streamAllocation)[i] = new ManifoldPoint();
            }
            this.source = new Vec2();
            this.sink = new Vec2();
            this.state = 0;
        }
    }

    /**
     * Serves both the no-body case (length 0) and a known Content-Length.
     */
    public final FixedLengthSource newFixedLengthSource(long contentLength) {
        if (this.state != 4) {
            throw new IllegalStateException("state: " + this.state);
        } else {
            this.state = STATE_READING_RESPONSE_BODY;
            return new FixedLengthSource(this, contentLength);
        }
    }

    // Checks an argument before it is handed on to the main constructor.
    private static <T> T checkNotNull(T value, String message) {
        StringBuilder builder = BuilderCache.KEY_BUILDER;
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
