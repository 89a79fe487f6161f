package com.privetra.core;

import android.util.Log;

import com.privetra.track.ApiType;

import java.lang.reflect.Method;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * App-wide helpers: the server's session result code, logging through DebugLog, the triple-DES
 * of the encrypted preferences, system properties, and the cached reflective
 * ActivityThread.currentApplication lookup.
 */
public final class CurrentAppHelper {
    /**
     * Spreads the container's chains of the given direction (0 horizontal, 1 vertical) over the
     * space between the chain's outer targets. A chain starts at its VectorSlot's widget and runs
     * on while a widget's end anchor targets the next widget's start anchor and that one targets
     * it back. The free space (the span less the sizes and margins) is shared out in equal gaps
     * before, between and after the widgets; e.g. a span of 100 with two widgets of 20 gives gaps
     * of 20, so the widgets start at 20 and 60. Chains whose ends are not both connected keep their
     * plain connections. The added rows come after the widgets' own, so they win when solved.
     */
    public static void applyChains(ConstraintContainer container, SolverSystem solver, int direction) {
        VectorSlot[] chains = direction == 0 ? container.horizontalChains : container.verticalChains;
        int count = direction == 0 ? container.horizontalChainCount : container.verticalChainCount;
        // The current values of the chain ends are needed to measure the span.
        solver.solve(solver.goal);
        for (int c = 0; c < count; c++) {
            java.util.ArrayList<androidx.constraintlayout.solver.widgets.ConstraintWidget> widgets = new java.util.ArrayList<>();
            androidx.constraintlayout.solver.widgets.ConstraintWidget widget = chains[c].label;
            while (widget != null && !widgets.contains(widget)) {
                widgets.add(widget);
                WidgetAnchor end = direction == 0 ? widget.rightAnchor : widget.bottomAnchor;
                androidx.constraintlayout.solver.widgets.ConstraintWidget next = null;
                if (end.target != null && end.target.owner != container) {
                    androidx.constraintlayout.solver.widgets.ConstraintWidget candidate = end.target.owner;
                    WidgetAnchor candidateStart = direction == 0 ? candidate.leftAnchor : candidate.topAnchor;
                    if (end.target == candidateStart && candidateStart.target == end) {
                        next = candidate;
                    }
                }
                widget = next;
            }
            androidx.constraintlayout.solver.widgets.ConstraintWidget head = widgets.get(0);
            androidx.constraintlayout.solver.widgets.ConstraintWidget tail = widgets.get(widgets.size() - 1);
            WidgetAnchor first = direction == 0 ? head.leftAnchor : head.topAnchor;
            WidgetAnchor last = direction == 0 ? tail.rightAnchor : tail.bottomAnchor;
            if (first.target == null || last.target == null) {
                continue;
            }
            LinearSolverVariable startVariable = solver.createVariable(first.target);
            LinearSolverVariable endVariable = solver.createVariable(last.target);
            float used = first.getMargin() + last.getMargin();
            for (int i = 0; i < widgets.size(); i++) {
                androidx.constraintlayout.solver.widgets.ConstraintWidget w = widgets.get(i);
                used += direction == 0 ? w.getWidth() : w.getHeight();
            }
            float gap = Math.max(0f, (endVariable.constant - startVariable.constant - used) / (widgets.size() + 1));
            float offset = first.getMargin() + gap;
            for (int i = 0; i < widgets.size(); i++) {
                androidx.constraintlayout.solver.widgets.ConstraintWidget w = widgets.get(i);
                int size = direction == 0 ? w.getWidth() : w.getHeight();
                WidgetAnchor begin = direction == 0 ? w.leftAnchor : w.topAnchor;
                WidgetAnchor finish = direction == 0 ? w.rightAnchor : w.bottomAnchor;
                LinearSolverVariable beginVariable = solver.createVariable(begin);
                solver.addEquality(beginVariable, startVariable, Math.round(offset), 6);
                solver.addEquality(solver.createVariable(finish), beginVariable, size, 6);
                offset += size + gap;
            }
        }
    }

    /** ActivityThread.currentApplication, looked up once by its first user. */
    public static Method currentApplication;

    /** The server's result code asking the user to sign in again (the API's "re-login"). */
    public static final int CODE_SESSION_INVALID = ApiType.CkReLogin;

    /**
     * Handles the result codes that every request shares: a session that is no longer valid signs
     * the user out. Returns true when the code was handled here, so the caller shows nothing more.
     * Code 0 (success) and every other code return false.
     */
    public static boolean isHandledCode(int code) {
        if (code != CODE_SESSION_INVALID) {
            return false;
        }
        logInfo("result", "session invalid, code " + code);
        AppUtils.logout();
        return true;
    }

    /** Same as isHandledCode, for callers that don't need the answer. */
    public static boolean handleResultCode(int code) {
        return isHandledCode(code);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logInfo(String tag, String msg) {
        DebugLog.info(tag, msg);
    }

    public static void logError(Throwable th) {
        DebugLog.error(th);
    }

    public static void logException(Throwable th) {
        DebugLog.error(th);
    }

    public static void logThrowable(Throwable th) {
        DebugLog.error(th);
    }

    /**
     * Triple DES (ECB, PKCS5 padding) with the 24-character package key. name is the preference
     * key the value is stored under; the cipher does not use it.
     */
    public static byte[] encrypt(String packageKey, String name, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(packageKey.getBytes(), "DESede"));
        return cipher.doFinal(data);
    }

    /** The reverse of encrypt. */
    public static byte[] decrypt(String packageKey, String name, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(packageKey.getBytes(), "DESede"));
        return cipher.doFinal(data);
    }

    /** android.os.SystemProperties.get(key), or "" when it can't be read. */
    public static String getSystemProperty(String key) {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Object value = cls.getMethod("get", String.class).invoke(null, key);
            return value == null ? "" : (String) value;
        } catch (Exception e) {
            logThrowable(e);
            return "";
        }
    }
}
