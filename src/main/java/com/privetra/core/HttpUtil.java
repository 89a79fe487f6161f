package com.privetra.core;

import java.io.Closeable;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.reflect.Array;
import java.net.IDN;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;

/**
 * Junk drawer of utility methods.
 */
public abstract class HttpUtil {

    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final String[] EMPTY_STRING_ARRAY = new String[0];
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final TimeZone GMT_TIME_ZONE = TimeZone.getTimeZone("GMT");

    /**
     * Quick and dirty pattern to differentiate IP addresses from hostnames.
     */
    public static final Pattern VERIFY_IP_PATTERN =
            Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    /**
     * A single test of (offset | count) < 0 catches a negative value in either argument. Checking
     * arrayLength - offset < count avoids the overflow that offset + count could cause. Example:
     * length 10, offset 8, count 3 throws, since only 2 elements remain.
     */
    public static void checkOffsetAndCount(long arrayLength, long offset, long count) {
        if ((offset | count) < 0 || offset > arrayLength || arrayLength - offset < count) {
            throw new ArrayIndexOutOfBoundsException();
        }
    }

    /**
     * Null-safe equality: two nulls are equal, and a null is never equal to a non-null.
     */
    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Checked exceptions from close are swallowed, but runtime exceptions still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Closes 'socket', ignoring any exceptions. Does nothing if 'socket' is null.
     */
    public static void closeQuietly(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (AssertionError e) {
                // An AssertionError is swallowed only when it matches the getsockname failure; any
                // other one is rethrown.
                if (!isGetsocknameError(e)) throw e;
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns true if {@code e} has a cause and its message reports "getsockname failed".
     */
    public static boolean isGetsocknameError(AssertionError e) {
        return e.getCause() != null
                && e.getMessage() != null
                && e.getMessage().contains("getsockname failed");
    }

    /**
     * 根据URL获取到"Host:Port"字符，端口为默认端口时只返回Host
     */
    public static String hostHeader(HttpUrl url) {
        // The port is appended only when it differs from the scheme's default port. Example: http
        // on port 80 gives "host", and on 8080 it gives "host:8080".
        int port = url.port;
        int defaultPort = HttpUrl.defaultPort(url.scheme);
        String host = url.host;
        return port != defaultPort ? host + ":" + url.port : host;
    }

    /**
     * Returns the elements of 'first' that also appear in 'second', as a String array.
     */
    public static Object[] intersect(Object[] first, Object[] second) {
        // The result keeps the order of first. A duplicate in first matches again, so it appears
        // twice. Elements of first must be non-null because equals is called on them.
        List<Object> result = new ArrayList<>();
        for (Object a : first) {
            for (Object b : second) {
                if (a.equals(b)) {
                    result.add(b);
                    break;
                }
            }
        }
        // The array is created as String[], so every matched element has to be a String.
        return result.toArray(
                (Object[]) Array.newInstance(String.class, result.size()));
    }

    /**
     * Returns the index of the first occurrence in {@code values} of {@code target}, or {@code limit}
     * if there is no such character.
     */
    public static int indexOfChar(String values, int startIndex, int limit, char target) {
        // Returns limit rather than -1 on a miss, so the result can be used directly as an end
        // bound.
        for (int i = startIndex; i < limit; i++) {
            if (values.charAt(i) == target) {
                return i;
            }
        }
        return limit;
    }

    /**
     * Equivalent to {@code string.substring(startIndex, endIndex).trim()}.
     */
    public static String trimSubstring(int startIndex, int endIndex, String string) {
        // Leading whitespace is skipped first so the trailing scan stops at the new start. A range
        // that is all whitespace yields "". Only space, tab, LF, FF and CR count as whitespace.
        // Example: ("  ab ", 0, 5) gives start 2, end 4, and returns "ab".
        startIndex = skipLeadingWhitespace(startIndex, endIndex, string);
        endIndex = trimTrailingWhitespace(startIndex, endIndex, string);
        return string.substring(startIndex, endIndex);
    }

    public static int skipLeadingWhitespace(int startIndex, int endIndex, String string) {
        for (int i = startIndex; i < endIndex; i++) {
            char c = string.charAt(i);
            if (c != ' ' && c != '\t' && c != '\n' && c != '\f' && c != '\r') {
                return i;
            }
        }
        return endIndex;
    }

    /**
     * Scans backwards and returns one past the last non-whitespace character. It returns
     * startIndex when the whole range is whitespace.
     */
    public static int trimTrailingWhitespace(int startIndex, int endIndex, String string) {
        for (int i = endIndex - 1; i >= startIndex; i--) {
            switch (string.charAt(i)) {
                case ' ':
                case '\t':
                case '\n':
                case '\f':
                case '\r':
                    break;
                default:
                    return i + 1;
            }
        }
        return startIndex;
    }

    /**
     * Returns the index of the first character in 'input' that contains a character in 'delimiters'.
     * Returns limit if there is no such character.
     */
    public static int delimiterOffset(String input, int pos, int limit, String delimiters) {
        // Each character is looked up in delimiters; limit is returned when none matches.
        for (int i = pos; i < limit; i++) {
            if (delimiters.indexOf(input.charAt(i)) != -1) return i;
        }
        return limit;
    }

    /**
     * Converts 'input' to its ASCII form, lowercased using the US locale.
     * <p>
     * <p>Returns null if 'input' is invalid, empty or contains characters not allowed in a hostname.
     */
    public static String domainToAscii(String input) {
        String result;
        boolean invalid;
        try {
            // IDN.toASCII throws IllegalArgumentException on invalid input, which the catch below
            // turns into null. Lowercasing with Locale.US keeps the result independent of the
            // device locale.
            result = IDN.toASCII(input).toLowerCase(Locale.US);
            if (result.isEmpty()) {
                return null;
            }
            invalid = false;
            for (int i = 0; i < result.length(); i++) {
                char c = result.charAt(i);
                // Rejects control characters, DEL, anything non-ASCII, and characters that would
                // break URL parsing.
                if (c <= 0x1f || c >= 0x7f || " #%/:?@[\\]".indexOf(c) != -1) {
                    invalid = true;
                    break;
                }
            }
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (invalid) {
            return null;
        }
        return result;
    }

    /**
     * Returns an immutable list of {@code elements}.
     */
    public static <T> List<T> immutableList(T... elements) {
        // The array is cloned so later writes to the caller's varargs array don't show through the
        // list.
        return Collections.unmodifiableList(Arrays.asList(elements.clone()));
    }

    /**
     * Returns an immutable copy of {@code list}.
     */
    public static <T> List<T> immutableCopy(List<T> list) {
        // Copied so later changes to list are not seen by the returned view.
        return Collections.unmodifiableList(new ArrayList<>(list));
    }

    /**
     * Closes both, then rethrows the first failure, if any.
     */
    public static void closeAll(InputSource closeable, OutputSink closeable2)
            throws IOException {
        // Both are always closed, even if the first close fails. Only the first failure is
        // rethrown. A checked non-IO throwable is wrapped in an AssertionError.
        Throwable thrown = null;
        try {
            closeable.close();
        } catch (Throwable e) {
            thrown = e;
        }

        try {
            closeable2.close();
        } catch (Throwable e) {
            if (thrown == null) thrown = e;
        }

        if (thrown == null) return;
        if (thrown instanceof IOException) throw (IOException) thrown;
        if (thrown instanceof RuntimeException) throw (RuntimeException) thrown;
        if (thrown instanceof Error) throw (Error) thrown;
        throw new AssertionError(thrown);
    }

    /**
     * Attempts to exhaust 'source', returning true if successful.
     */
    public static boolean discardAll(DataSource source, int timeout, TimeUnit timeUnit) {
        long now = System.nanoTime();
        // The temporary deadline is the earlier of the existing deadline and the timeout. Example:
        // an existing deadline 5 s away with a 2 s timeout gives 2 s.
        long originalDuration = source.timeout().hasDeadline()
                ? source.timeout().deadlineNanoTime() - now
                : Long.MAX_VALUE;
        source.timeout().deadlineNanoTime(now + Math.min(originalDuration, timeUnit.toNanos(timeout)));
        try {
            ByteSink skipBuffer = new ByteSink();
            // Reads in 2048-byte steps and clears the buffer each pass, so memory stays bounded.
            while (source.read(skipBuffer, 2048) != -1) {
                skipBuffer.clear();
            }
            return true; // Success! The source has been exhausted.
        } catch (InterruptedIOException e) {
            return false; // We ran out of time before exhausting the source.
        } finally {
            // Restores the original state: the deadline is cleared if there was none, otherwise it
            // is set back to the same absolute time.
            if (originalDuration == Long.MAX_VALUE) {
                source.timeout().clearDeadline();
            } else {
                source.timeout().deadlineNanoTime(now + originalDuration);
            }
        }
    }
}
