package androidx.core.content.res;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Shader;

/**
 * Stand-in for androidx's ComplexColorCompat: a colour given as a shader (gradient), a colour
 * state list, or a plain colour (color, the colour now). inflate reads a colour state list
 * resource.
 */
public final class ComplexColorCompat {
    public final Shader shader;
    public final ColorStateList colorStateList;
    /** The colour now. */
    public int color;

    public ComplexColorCompat(Shader shader, ColorStateList colorStateList, int color) {
        this.shader = shader;
        this.colorStateList = colorStateList;
        this.color = color;
    }

    /** The app's merged use (PhysicsScratch makes kind 5): no shader, no state list, colour 0; kind is not kept. */
    public ComplexColorCompat(int kind) {
        this(null, null, 0);
    }

    /** The app's merged use as an HTTP status line (Http1Codec): the protocol, okhttp3.Protocol. */
    public Object protocol;
    /** The status line's reason phrase (a String); color holds the status code. */
    public Object message;

    /**
     * The app's merged use: parses an HTTP status line such as "HTTP/1.1 200 OK" (or "ICY 200 OK",
     * read as HTTP/1.0) into protocol, color (the code) and message ("" when absent), as okhttp's
     * StatusLine.parse does. A malformed line throws ProtocolException.
     */
    public static ComplexColorCompat parse(String statusLine) throws java.net.ProtocolException {
        okhttp3.Protocol protocol;
        int codeStart;
        if (statusLine.startsWith("HTTP/1.")) {
            if (statusLine.length() < 9 || statusLine.charAt(8) != ' ') {
                throw new java.net.ProtocolException("Unexpected status line: " + statusLine);
            }
            int minor = statusLine.charAt(7) - '0';
            if (minor == 0) {
                protocol = okhttp3.Protocol.HTTP_1_0;
            } else if (minor == 1) {
                protocol = okhttp3.Protocol.HTTP_1_1;
            } else {
                throw new java.net.ProtocolException("Unexpected status line: " + statusLine);
            }
            codeStart = 9;
        } else if (statusLine.startsWith("ICY ")) {
            protocol = okhttp3.Protocol.HTTP_1_0;
            codeStart = 4;
        } else {
            throw new java.net.ProtocolException("Unexpected status line: " + statusLine);
        }
        if (statusLine.length() < codeStart + 3) {
            throw new java.net.ProtocolException("Unexpected status line: " + statusLine);
        }
        int code;
        try {
            code = Integer.parseInt(statusLine.substring(codeStart, codeStart + 3));
        } catch (NumberFormatException e) {
            throw new java.net.ProtocolException("Unexpected status line: " + statusLine);
        }
        String message = "";
        if (statusLine.length() > codeStart + 3) {
            if (statusLine.charAt(codeStart + 3) != ' ') {
                throw new java.net.ProtocolException("Unexpected status line: " + statusLine);
            }
            message = statusLine.substring(codeStart + 4);
        }
        ComplexColorCompat line = new ComplexColorCompat(null, null, code);
        line.protocol = protocol;
        line.message = message;
        return line;
    }

    public static ComplexColorCompat inflate(Resources resources, int id, Resources.Theme theme) {
        ColorStateList list = resources.getColorStateList(id, theme);
        return new ComplexColorCompat(null, list, list.getDefaultColor());
    }

    /** Whether the colour follows the view state (a state list, not a gradient). */
    public boolean isStateful() {
        return shader == null && colorStateList != null && colorStateList.isStateful();
    }

    /** Takes the colour for the given view state; true when it changed. */
    public boolean onStateChanged(int[] stateSet) {
        if (!isStateful()) {
            return false;
        }
        int color = colorStateList.getColorForState(stateSet, colorStateList.getDefaultColor());
        boolean changed = color != this.color;
        this.color = color;
        return changed;
    }
}
