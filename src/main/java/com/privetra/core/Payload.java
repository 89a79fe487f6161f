package com.privetra.core;

import android.app.Activity;
import android.content.Context;

import androidx.constraintlayout.solver.widgets.Rectangle;

import com.privetra.info.InfoSp;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Rx's default observer parts (an error consumer that reports, an empty completion, an empty
 * subscribe consumer) and the install-time checks; as an instance, a request body (ByteChunk,
 * FormPayload, FileDataSource) that writes its bytes to an OutputSink.
 */
public abstract class Payload {
    public static final Rectangle onErrorConsumer = new Rectangle(21);
    public static final EmptyAction onCompleteAction = new EmptyAction();
    public static final Rectangle onSubscribeConsumer = new Rectangle(18);
    public static final EmptyAction emptyAction = onCompleteAction;
    public static final Rectangle onSubscribe = onSubscribeConsumer;

    /**
     * The time (epoch ms, as text) of the first start under the current channel, or null when
     * none is stored.
     */
    public static String getInstallTime(Context context) {
        Map<String, Double> times = InfoSp.getVersionInstallTimes(context);
        Double time = times == null ? null : times.get(CommonUtils3.getChannelId());
        return time == null ? null : String.valueOf(time.longValue());
    }

    /**
     * True while less than window ms have passed since the build's install-time stamp (string
     * 2131623994); an unreadable stamp counts as 0, so the window is long over.
     */
    public static boolean isValid(Activity activity, long window) {
        long installTime = 0L;
        try {
            installTime = Long.parseLong(activity.getString(2131623994).trim());
        } catch (RuntimeException ignored) {
        }
        return System.currentTimeMillis() - installTime < window;
    }

    /** A body of content's UTF-8 bytes with the media type type. */
    public static Payload create(ByteSource type, String content) {
        byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
        return new ByteChunk(bytes.length, type, bytes);
    }

    /** The body's media type, or null when it has none. */
    public ByteSource getSource() {
        return null;
    }

    /** The body's length in bytes, or -1 when unknown. */
    public long size() {
        return -1L;
    }

    public abstract void writeTo(OutputSink sink) throws IOException;
}
