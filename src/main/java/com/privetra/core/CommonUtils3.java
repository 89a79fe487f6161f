/*
 * Static helpers for an Android app. They open pages either from a bundled HTML asset when offline
 * or in an in-app web view with a signed URL, and they build MD5 request signatures, encode and
 * decode Base64, read a channel string from the APK signing block, show dialogs and share images,
 * and log through a profile held by the context object. URL signing runs buildSignedUrl, which
 * uses buildQueryString and hasQueryParam, then signUrl, then md5Sign, then buildSignString.
 * Several helpers rely on static fields kept across calls: configSource for signing keys,
 * deviceInfo and appContext for version text, fontApplied, and the reflection cache for layout
 * direction. The next, complete and error helpers share one AtomicInteger and one AtomicThrowable
 * per stream, so onNext and the terminal signal reach the consumer one at a time.
 */
package com.privetra.core;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.view.menu.CascadingMenuPopup$3$1;

import com.alipay.sdk.m.p0.b$b;
import com.google.gson.Gson;
import com.privetra.money.setting.SettingAction;
import com.privetra.nettool.HtmlActivity;
import com.privetra.nettool.WebViewActivity;
import com.privetra.qinput.QInputApplication;
import com.meituan.android.walle.SignatureNotFoundException;

import io.reactivex.internal.util.AtomicThrowable;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.NoSubscriberEvent;

/**
 * Declared abstract, so it cannot be instantiated; every member is static, so all callers share
 * the fields below.
 */
public abstract class CommonUtils3 {
    public static final Helper helper = new Helper();
    /**
     * Set true by the first shareImageToWechat call, which fills UiDefaults only while it is still
     * false; volatile, so a value set on one thread is seen on others.
     */
    public static volatile boolean fontApplied;
    /**
     * Cached reflective Drawable.setLayoutDirection for pre-23 devices; it stays null if the
     * lookup failed and is reset to null once an invocation throws.
     */
    public static Method layoutDirectionMethod;
    /**
     * Records that the lookup was attempted, so a failed lookup is not repeated on every call.
     */
    public static boolean layoutMethodResolved;
    /**
     * Read only by getChannelId, which requires it to be non-null.
     */
    public static DeviceInfo deviceInfo;
    /**
     * Context that getVersion passes to VersionCodes.
     */
    public static Context appContext;
    /**
     * Supplies the app key, secret and common parameters to buildSignedUrl; while it is null, no
     * common parameters are added and signUrl receives null key and secret.
     */
    public static ConfigSource configSource;
    public static NoSubscriberEvent noSubscriberEvent;
    public static Method cachedMethod;
    public static boolean initialized;

    public static boolean openUrl(Context ctx, String url, boolean local) {
        // The asset fallback is tried only when there is no connected network; online, the URL
        // always goes to the web view.
        boolean opened = isNetworkConnected(ctx);
        if (!opened) {
            // Only the text after the last slash is used, e.g. ".../help/faq" gives "faq"; a URL
            // without a slash, or one ending in a slash, skips the asset check.
            int lastIndex = url.lastIndexOf("/");
            if (lastIndex >= 0) {
                String htmlName = url.substring((lastIndex + 1));
                if (!TextUtils.isEmpty(htmlName)) {
                    htmlName = InterpolationUtil.concat(htmlName, ".html");
                    AssetManager am = ctx.getAssets();

                    boolean inAssets = false;
                    try {
                        // Only the asset root is listed, so a page kept in an asset subfolder is
                        // never matched; an IOException while listing counts as not found.
                        String[] assetfiles = am.list("");
                        if (assetfiles != null) {
                            for (String ff : assetfiles) {
                                if (htmlName.equals(ff)) {
                                    inAssets = true;
                                    break;
                                }
                            }
                        }
                    } catch (IOException e) {
                        inAssets = false;
                    }

                    if (inAssets) {
                        // The asset name goes through the same signing as a web URL and reaches
                        // HtmlActivity under the extra key "assert_file"; returning true here
                        // skips the web path.
                        String signedUrl = buildSignedUrl(htmlName, local);
                        Intent intent = new Intent(ctx, HtmlActivity.class);
                        intent.putExtra("assert_file", signedUrl);
                        ctx.startActivity(intent);
                        return true;
                    }
                }
            }
        }

        // Reached when online, or when offline with no matching root asset, so an offline page
        // without a bundled copy still opens in the web view.
        String url1 = buildSignedUrl(url, local);
        // The result is false only when signing yields an empty string.
        if (TextUtils.isEmpty(url1)) {
            return false;
        } else {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url1));
            intent.setFlags(268435456);
            intent = new Intent(ctx, WebViewActivity.class);
            intent.setFlags(268435456);
            // WebViewActivity receives the signed URL under the extra key "data".
            ctx.startActivity(intent.putExtra("data", url1));
            return true;
        }
    }

    public static String sha1(String input) {
        try {
            // Blank input gives null without hashing.
            if (CryptoUtils.isBlank(input)) {
                return null;
            } else {
                MessageDigest digest = MessageDigest.getInstance("SHA-1");
                digest.update(input.getBytes("UTF-8"));
                byte[] hash = digest.digest();
                StringBuilder sb = new StringBuilder();

                for(int i = 0; i < hash.length; ++i) {
                    byte b = hash[i];
                    // Each byte becomes two lowercase hex digits, so the result always has 40
                    // characters; a negative byte prints as its unsigned value, e.g. -1 gives
                    // "ff".
                    sb.append(String.format("%02x", b));
                }

                return sb.toString();
            }
        } catch (Exception e) {
            // Any failure also gives null, so callers cannot tell a blank input from an error.
            return null;
        }
    }


    public static boolean isNetworkConnected(Context context) {
        // A missing ConnectivityManager or a SecurityException both count as offline, which sends
        // openUrl down its asset path.
        ConnectivityManager mgr = (ConnectivityManager)context.getSystemService("connectivity");
        NetworkInfo info;
        try {
            info = mgr != null?mgr.getActiveNetworkInfo():null;
        } catch (SecurityException e) {
            info = null;
        }

        return info != null && info.isConnected();
    }

    /**
     * Joins method and message with "|", e.g. "load" and "ok" give "load|ok", and passes that with
     * the event to the context's profile; a null ctx makes this a no-op.
     */
    public static void logInfo(com.alipay.sdk.m.w.a ctx, String event, String method, String msg) {
        if (ctx != null) {
            Profile ds = ctx.I_5;
            String value = method + "|" + msg;
            ds.lI(event, value);
        }
    }

    /**
     * A null ctx makes this a no-op; otherwise event, method and the text from Profile.l(t) go to
     * the profile's IlI.
     */
    public static void logError(com.alipay.sdk.m.w.a ctx, String event, String method, Throwable t) {
        if (ctx != null) {
            Profile ds = ctx.I_5;
            String value = Profile.l(t);
            ds.IlI(event, method, value);
        }
    }

    /**
     * Acts only on an existing directory: a path naming a plain file, or nothing, is left
     * untouched. Children are removed depth-first before the directory itself.
     */
    public static void deleteRecursively(String path) {
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles returns null on an I/O error; the directory's own delete is still
            // attempted.
            if (files != null) {
                for (File value : files) {
                    if (value.isDirectory()) {
                        deleteRecursively(value.getAbsolutePath());
                    } else {
                        value.delete();
                    }
                }
            }
            // Delete results are ignored, and File.delete removes only empty directories, so a
            // directory with a child that could not be deleted stays in place.
            file.delete();
        }
    }

    public static void showLogoutDialog(Context context, boolean logout, SettingAction action) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The logout flag chooses between the two message resources; both buttons use the same two
        // labels.
        builder.setMessage(context.getString(logout ? 2131624031 : 2131624157));
        builder.setNegativeButton(context.getString(2131624030), new ClickAction(1));
        builder.setPositiveButton(context.getString(2131624032), new DialogActionListener(2, action));
        AlertDialog alertDialog = builder.create();
        DialogHelper.show(alertDialog, "Logout");
        // Buttons are recolored after DialogHelper.show, because AlertDialog.getButton can return
        // null until the dialog is shown; the null checks cover that case.
        TextView positiveButton = (TextView) alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (positiveButton != null) {
            positiveButton.setTextColor(Color.BLACK);
        }
        TextView negativeButton = (TextView) alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (negativeButton != null) {
            negativeButton.setTextColor(Color.BLACK);
        }
    }

    /** showLogoutDialog under the name the settings screen calls. */
    public static void checkAndRun(Context context, boolean logout, SettingAction action) {
        showLogoutDialog(context, logout, action);
    }

    /** deleteRecursively under the name the pay-page updater calls. */
    public static void deleteFile(String path) {
        deleteRecursively(path);
    }

    /** logError under the name the pay-page updater calls. */
    public static void reportError(com.alipay.sdk.m.w.a ctx, String event, String method, Throwable t) {
        logError(ctx, event, method, t);
    }

    /** Rethrows errors that must not be swallowed (RxJava's rule). */
    public static void rethrowFatal(Throwable t) {
        io.reactivex.exceptions.Exceptions.throwIfFatal(t);
    }

    /**
     * From API 23 on, the drawable is returned unchanged; on older versions it is wrapped so tint
     * calls can go through WrappedDrawable.
     */
    public static Drawable wrapDrawable(Drawable drawable) {
        if (Build.VERSION.SDK_INT >= 23) {
            return drawable;
        } else {
            // An already tintable drawable is returned as is, so calling this twice does not wrap
            // twice.
            if (!(drawable instanceof TintableDrawable)) {
                drawable = new WrappedDrawable(drawable);
            }
            return drawable;
        }
    }

    /**
     * Synchronized on the class, sharing one lock with stashStatistic; a null context or ctx
     * records nothing.
     */
    public static synchronized void recordStatistic(Context context, com.alipay.sdk.m.w.a ctx, String schema, String name) {
        if (context != null) {
            if (ctx != null) {
                StatisticRecorder.record(context, ctx.I_5, schema, name);
                return;
            }
        }
    }

    public static String base64EncodeToString(byte[] binaryData) {
        try {
            // Every Java platform must support US-ASCII, so the AssertionError marks a case that
            // cannot occur there.
            return new String(base64Encode(binaryData), "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Synchronized on the class like recordStatistic; a null context or ctx does nothing and logs
     * nothing.
     */
    public static synchronized void stashStatistic(Context context, com.alipay.sdk.m.w.a ctx, String event, String data) {
        if (context != null) {
            if (ctx != null) {
                DebugLog.info("", "StatisticManager stash start");
                // The result of this call decides whether the stash is handed off as a task or
                // written right here.
                if (com.alipay.sdk.m.o.b.Ill().lIl(null)) {
                    com.alipay.sdk.m.q.a.I(new CascadingMenuPopup$3$1(context, ctx, event, data));
                } else {
                    try {
                        // The stash key comes from the profile for this event; any Throwable is
                        // logged, not thrown, so the finish log still runs.
                        CryptoUtils.writeStash(context, ctx.I_5.II(event), data);
                    } catch (Throwable e) {
                        DebugLog.error(e);
                    }
                }

                DebugLog.info("", "StatisticManager stash finish");
                return;
            }
        }
    }

    public static void setDrawableLayoutDirection(Drawable drawable, int layoutDirection) {
        // API 23 and later call the public method directly; older versions go through a cached
        // reflective lookup.
        if (Build.VERSION.SDK_INT >= 23) {
            drawable.setLayoutDirection(layoutDirection);
        } else {
            if (!layoutMethodResolved) {
                try {
                    Class<?> drawableClass = Drawable.class;
                    layoutDirectionMethod = drawableClass.getDeclaredMethod("setLayoutDirection", int.class);
                    layoutDirectionMethod.setAccessible(true);
                } catch (NoSuchMethodException e) {
                }
                // Set even when the lookup fails, so later calls skip reflection and the direction
                // is simply not applied.
                layoutMethodResolved = true;
            }
            if (layoutDirectionMethod != null) {
                try {
                    layoutDirectionMethod.invoke(drawable, layoutDirection);
                } catch (Exception e) {
                    // After one failed invocation the method is dropped, so every later call on
                    // old devices becomes a no-op.
                    layoutDirectionMethod = null;
                }
            }
        }
    }

    public static boolean hasQueryParam(String url) {
        // Group 2 is the text after the first '?' up to any '#'. For "a/b?x=1#f" it is "x=1"
        // (true); "a/b?" gives "" (false); "a#b?x" does not match, because the path group excludes
        // '#' (false).
        Pattern pt = Pattern.compile("^([^?#]*)\\?([^#]*)");
        Matcher matchs = pt.matcher(url);
        String sPath = "";
        if (matchs.find()) {
            sPath = matchs.group(2);
        }

        return !TextUtils.isEmpty(sPath);
    }

    public static String getChannelId() {
        // getClass throws NullPointerException while deviceInfo is unset, so deviceInfo must be
        // assigned first; the returned text comes from VersionCodes for the application instance.
        deviceInfo.getClass();
        return String.valueOf(VersionCodes.get(QInputApplication.sInstance));
    }

    /** The app's version code, as text. */
    public static String getVersion() {
        return String.valueOf(VersionCodes.get(appContext));
    }

    /**
     * These three tint helpers call the Drawable methods directly, with no version check or
     * wrapping.
     */
    public static void setDrawableTintStatic(Drawable d, int color) {
        d.setTint(color);
    }

    public static void setDrawableTintListStatic(Drawable d, ColorStateList list) {
        d.setTintList(list);
    }

    public static void setDrawableTintModeStatic(Drawable d, PorterDuff.Mode mode) {
        d.setTintMode(mode);
    }

    public static String signUrl(String url, String appKey, String appSecret) {
        // The app key is always appended with '&', so the input is expected to carry a query
        // already, e.g. "h/p?a=1" becomes "h/p?a=1&appKey=K".
        url = url + "&appKey=" + appKey;
        HashMap<String, List<String>> argsMap;
        try {
            argsMap = new HashMap<>();
            // Only the text between the first and second '?' is parsed; without a '?' the map
            // stays empty and only the sign of an empty parameter set is appended.
            String[] ss = url.split("\\?");
            if (ss.length > 1) {
                String[] sss = ss[1].split("&");

                for (String kv : sss) {
                    // Key and value are URL-decoded; text after a second '=' is dropped, so
                    // "a=b=c" gives value "b", and "a" alone gives an empty value.
                    String[] sssx = kv.split("=");
                    String key = URLDecoder.decode(sssx[0], "UTF-8");
                    String value = "";
                    if (sssx.length > 1) {
                        value = URLDecoder.decode(sssx[1], "UTF-8");
                    }

                    // Repeated keys collect all their values, but only the first value reaches the
                    // signature.
                    List<String> argList = argsMap.get(key);
                    if (argList == null) {
                        argList = new ArrayList<>();
                        argsMap.put(key, argList);
                    }

                    argList.add(value);
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }

        HashMap<String, Object> params = new HashMap<>();

        for (String key : argsMap.keySet()) {
            List<String> valueList = argsMap.get(key);
            if (valueList != null && !valueList.isEmpty()) {
                params.put(key, valueList.get(0));
            }
        }

        // The signature covers the decoded parameters, including appKey, and is appended as the
        // last parameter.
        return url + "&sign=" + md5Sign(appSecret, params);
    }

    /**
     * Builds "key=value" pairs joined by '&' in ascending key order, skipping "sign", null values
     * and values that render empty. Example: {b=" x ", a=3, sign="z", c=""} gives "a=3&b=x".
     */
    public static String buildSignString(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        Gson gson = new Gson();
        String[] keys = params.keySet().toArray(new String[0]);
        // String natural order is by UTF-16 code unit, so upper-case keys sort before lower-case
        // ones.
        Arrays.sort(keys);
        String[] sortedKeys = keys;
        int count = keys.length;

        for(int i = 0; i < count; ++i) {
            String key = sortedKeys[i];
            if (!"sign".equals(key)) {
                Object value = params.get(key);
                if (value != null) {
                    String valStr;
                    if (value instanceof Map) {
                        // A nested map is rendered with the same rules, and its joined text is
                        // used as the value without escaping.
                        valStr = buildSignString((Map)value);
                    } else if (value instanceof String) {
                        valStr = ((String)value).trim();
                    } else if (value instanceof Boolean) {
                        if ((Boolean)value) {
                            valStr = "";
                        } else {
                            valStr = "";
                        }
                    } else if (!(value instanceof Number)) {
                        // Lists are rendered as Gson JSON; if Gson throws, their toString text is
                        // used instead.
                        if (value instanceof List) {
                            try {
                                valStr = gson.toJson(value).trim();
                            } catch (Exception e) {
                                valStr = String.valueOf(value).trim();
                            }
                        } else {
                            valStr = String.valueOf(value).trim();
                        }
                    } else {
                        Number numValue = (Number)value;
                        if (!(numValue instanceof Float) && !(numValue instanceof Double)) {
                            // Integral number types render through longValue, e.g. an Integer 7
                            // gives "7".
                            valStr = String.valueOf(numValue.longValue());
                        } else {
                            double doubleVal = numValue.doubleValue();
                            long longVal = numValue.longValue();
                            // A Float or Double with no fraction renders as a long, so 2.0 gives
                            // "2", while 2.5 gives "2.5".
                            if (doubleVal == longVal) {
                                valStr = String.valueOf(longVal);
                            } else {
                                valStr = String.valueOf(doubleVal).trim();
                            }
                        }
                    }

                    if (!valStr.isEmpty()) {
                        sb.append(key).append("=").append(valStr).append("&");
                    }
                }
            }
        }

        // Removes the trailing '&' left by the last pair; an empty result stays "".
        if (sb.length() > 0 && sb.charAt(sb.length() - 1) == '&') {
            sb.deleteCharAt(sb.length() - 1);
        }

        return sb.toString();
    }

    /**
     * Decodes Base64 bytes with the table b$b.l; malformed input throws IllegalArgumentException
     * with an empty message.
     */
    public static byte[] base64Decode(byte[] in) {
        int iLen = in.length;
        // Three bytes per four input characters is an upper bound; the array is trimmed at the end
        // when padding or skipped characters leave it short.
        int oLen = iLen * 3 / 4;
        byte[] out = new byte[oLen];
        // As the branches below use it, an entry of 0 or more is a 6-bit digit, -1 is skipped
        // wherever it appears, and -2 is accepted only as padding; any other negative entry is
        // invalid.
        int[] table = b$b.l;
        int iEnd = iLen + 0;
        int ip = 0;
        // number of characters read of the current 4-character group; 4 and 5 expect padding
        int state = 0;
        int buf = 0;
        int op = 0;
        boolean valid;
        while (true) {
            valid = true;
            invalid: {
                inputEnd: {
                    if (ip < iEnd) {
                        if (state == 0) {
                            // fast path: whole groups of four valid characters
                            while (true) {
                                int next = ip + 4;
                                if (next <= iEnd) {
                                    // ORing four shifted entries keeps the sign bit if any entry
                                    // is negative, so one negative test sends the whole group to
                                    // the per-character path below.
                                    buf = table[in[ip] & 0xff] << 18 | table[in[ip + 1] & 0xff] << 12
                                            | table[in[ip + 2] & 0xff] << 6 | table[in[ip + 3] & 0xff];
                                    if (buf >= 0) {
                                        out[op + 2] = (byte) buf;
                                        out[op + 1] = (byte) (buf >> 8);
                                        out[op] = (byte) (buf >> 16);
                                        op += 3;
                                        ip = next;
                                        continue;
                                    }
                                }
                                if (ip >= iEnd) {
                                    break inputEnd;
                                }
                                break;
                            }
                        }
                        // Per-character path, used when fewer than four characters remain or a
                        // group holds a non-digit; state counts digits of the current group.
                        int next = ip + 1;
                        int digit = table[in[ip] & 0xff];
                        if (state != 0) {
                            if (state != 1) {
                                if (state != 2) {
                                    if (state != 3) {
                                        if (state != 4) {
                                            // After the padding is complete, only skipped entries
                                            // may follow.
                                            if (state == 5 && digit != -1) {
                                                break invalid;
                                            }
                                        } else if (digit == -2) {
                                            state++;
                                        } else if (digit != -1) {
                                            break invalid;
                                        }
                                    } else {
                                        // The fourth digit completes 24 bits, written as three
                                        // bytes, and the fast path resumes.
                                        if (digit >= 0) {
                                            buf = buf << 6 | digit;
                                            out[op + 2] = (byte) buf;
                                            out[op + 1] = (byte) (buf >> 8);
                                            out[op] = (byte) (buf >> 16);
                                            op += 3;
                                            ip = next;
                                            state = 0;
                                            continue;
                                        }
                                        // Padding after three digits: 18 bits hold two bytes, so
                                        // buf is shifted down by 2 and by 10.
                                        if (digit == -2) {
                                            out[op + 1] = (byte) (buf >> 2);
                                            out[op] = (byte) (buf >> 10);
                                            op += 2;
                                            ip = next;
                                            state = 5;
                                            continue;
                                        }
                                        if (digit != -1) {
                                            break invalid;
                                        }
                                    }
                                } else if (digit < 0) {
                                    // Padding after two digits: 12 bits hold one byte, taken from
                                    // buf shifted down by 4; a second padding entry must follow
                                    // (state 4).
                                    if (digit == -2) {
                                        out[op] = (byte) (buf >> 4);
                                        op++;
                                        ip = next;
                                        state = 4;
                                        continue;
                                    }
                                    if (digit != -1) {
                                        break invalid;
                                    }
                                } else {
                                    buf = buf << 6 | digit;
                                    state++;
                                }
                            } else if (digit < 0) {
                                if (digit != -1) {
                                    break invalid;
                                }
                            } else {
                                buf = buf << 6 | digit;
                                state++;
                            }
                        } else if (digit >= 0) {
                            state++;
                            buf = digit;
                        } else if (digit != -1) {
                            break invalid;
                        }
                        ip = next;
                        continue;
                    }
                }
                // At the end of input, two or three pending digits are flushed without padding,
                // e.g. six digits give 3 + 1 bytes. A lone digit (state 1) or a single padding
                // entry (state 4) is invalid; states 0 and 5 end cleanly.
                if (state != 1) {
                    if (state == 2) {
                        out[op] = (byte) (buf >> 4);
                        op++;
                        break;
                    }
                    if (state == 3) {
                        out[op++] = (byte) (buf >> 10);
                        out[op++] = (byte) (buf >> 2);
                        break;
                    }
                    if (state != 4) {
                        break;
                    }
                }
            }
            // Only invalid input reaches here; valid endings leave the loop with break.
            op = 0;
            valid = false;
            break;
        }
        if (!valid) {
            throw new IllegalArgumentException("");
        }
        // For example, four characters of two digits and two padding entries give oLen 3 but op 1,
        // so a 1-byte copy is returned.
        if (op != oLen) {
            byte[] trimmed = new byte[op];
            System.arraycopy(out, 0, trimmed, 0, op);
            out = trimmed;
        }
        return out;
    }

    /**
     * Encodes with the table b$b.I into padded Base64, writing the byte 61 for padding.
     */
    public static byte[] base64Encode(byte[] in) {
        int iLen = in.length;
        byte[] table = b$b.I;
        int oLen = iLen / 3 * 4;
        // Four characters per full 3-byte group, plus one padded group for any remainder, e.g. 5
        // bytes give 8 bytes of output.
        byte[] out = new byte[iLen % 3 > 0 ? oLen + 4 : oLen];
        int ip = 0;
        int iEnd = iLen + 0;
        int op = 0;
        // line-break counter; starting below zero it never triggers a break
        int lineCount = -1;

        while (true) {
            int next = ip + 3;
            if (next > iEnd) {
                break;
            }
            // The first two bytes fill bits 23 to 8; ip is advanced by 2 to reach the third byte,
            // then reset to next below.
            int high = (in[ip] & 255) << 16 | (in[ip + 1] & 255) << 8;
            ip += 2;
            int value = in[ip] & 255 | high;
            out[op] = table[value >> 18 & 63];
            out[op + 1] = table[value >> 12 & 63];
            out[op + 2] = table[value >> 6 & 63];
            out[op + 3] = table[value & 63];
            op += 4;
            if (--lineCount == 0) {
                out[op] = 10;
                op++;
                lineCount = 19;
            }
            ip = next;
        }

        int pos = ip + 0;
        // One leftover byte: its 8 bits shifted up by 4 give two characters, followed by two
        // padding bytes.
        if (pos == iEnd - 1) {
            int value = (in[ip] & 255) << 4;
            out[op++] = table[value >> 6 & 63];
            out[op++] = table[value & 63];
            out[op++] = 61;
            out[op] = 61;
        } else {
            iEnd -= 2;
            // Two leftover bytes: iEnd is lowered by 2 so pos compares against the length minus 2,
            // and 16 bits shifted up by 2 give three characters and one padding byte.
            if (pos == iEnd) {
                int value = (in[ip] & 255) << 10 | (in[ip + 1] & 255) << 2;
                out[op++] = table[value >> 12 & 63];
                out[op++] = table[value >> 6 & 63];
                out[op++] = table[value & 63];
                out[op] = 61;
            }
        }

        return out;
    }

    public static void shareImageToWechat(Context context, int resId) {
        Resources resources = context.getResources();
        // The size limit depends on screen density through ScreenMetrics.dpToPx.
        int maxSize = ScreenMetrics.dpToPx(100);
        BitmapFactory.Options options = new BitmapFactory.Options();
        BitmapFactory.Options outOptions = new BitmapFactory.Options();
        outOptions.inJustDecodeBounds = true;
        // The first decode reads only the dimensions, with no pixel memory allocated.
        BitmapFactory.decodeResource(context.getResources(), resId, outOptions);
        int outHeight = outOptions.outHeight;
        int outWidth = outOptions.outWidth;
        // largest power-of-two sample size that keeps both halved sides above the limit
        int sampleSize;
        if (outHeight <= maxSize && outWidth <= maxSize) {
            sampleSize = 1;
        } else {
            int halfHeight = outHeight / 2;
            int halfWidth = outWidth / 2;
            // The sample size doubles while both halved sides divided by it exceed the limit. With
            // 1000x800 and a 300 px limit, 500 and 400 exceed 300 at size 1 but 250 does not at
            // size 2, so the image decodes at 2, about 500x400.
            for (sampleSize = 1; halfHeight / sampleSize > maxSize && halfWidth / sampleSize > maxSize; sampleSize *= 2) {
            }
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        Bitmap imageBitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
        BitmapDrawable imageDrawable = new BitmapDrawable(resources, imageBitmap);
        // Only the first call sets UiDefaults here; the launch branch below sets the same values
        // again on every call.
        if (!fontApplied) {
            UiDefaults.typeface = Typeface.SANS_SERIF;
            UiDefaults.textSize = 14;
            UiDefaults.iconTinted = false;
            UiDefaults.queueAllowed = true;
        }

        fontApplied = true;
        String tochange_ = "tochange_";
        if (!TextUtils.isEmpty(tochange_)) {
            try {
                // Clipboard failures from a SecurityException are ignored, and the launch is still
                // attempted.
                ClipboardManager clipboard = (ClipboardManager)context.getSystemService("clipboard");
                ClipData clip = ClipData.newPlainText("Fui copied", tochange_);
                clipboard.setPrimaryClip(clip);
            } catch (SecurityException e) {
            }
        }

        try {
            // The launch intent comes from the package manager for package "com.tencent.mm"; any
            // exception while launching or scheduling falls to the toast instead.
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm"));
            Handler handler = new TimedHandler();
            Limits limits = new Limits();
            UiDefaults.typeface = Typeface.SANS_SERIF;
            UiDefaults.textSize = 14;
            UiDefaults.iconTinted = false;
            UiDefaults.queueAllowed = true;
            // One second after the launch, WorkRunnable gets the context, the decoded image, a
            // fresh Limits, the handler itself and the value 0.
            handler.postDelayed(new WorkRunnable(context, imageDrawable, limits, handler, 0), 1000L);
        } catch (Exception e) {
            ComponentBase.showToast("\u5df2\u590d\u5236\u5fae\u4fe1\u53f7\uff0c\u8bf7\u5230\u5fae\u4fe1\u7c98\u8d34\u3001\u641c\u7d22\u5f00\u53d1\u8005");
        }
    }

    /**
     * Builds a dialog whose message has one tappable range; autoDismissMs goes only to the
     * negative button's listener.
     */
    public static void showContactDialog(final Context context, int autoDismissMs) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("");
        String s = "\u7740\u6025\u53ef\u4ee5\u6253\u6211\u7535\u8bdd\uff0c\u8981\u53d1\u56fe\u7247\u8fd8\u662f\u66f4\u6df1\u5c42\u6b21\u4ea4\u6d41\u8bf7\u52a0\u5fae\u4fe1(tochange_)\uff0c\u901a\u5bb5\u71ac\u591c\u7b49\u5f85\u4e2d..";
        SpannableString spannableString = new SpannableString(s);
        ActionSpan clickableSpan = new ActionSpan(0, context);
        // The span starts right after the "(" and ends just before the ")" that follow: both ends
        // are the lengths of prefixes of the message, so the prefixes must stay in step with it.
        spannableString.setSpan(clickableSpan, "\u7740\u6025\u53ef\u4ee5\u6253\u6211\u7535\u8bdd\uff0c\u8981\u53d1\u56fe\u7247\u8fd8\u662f\u66f4\u6df1\u5c42\u6b21\u4ea4\u6d41\u8bf7\u52a0\u5fae\u4fe1(".length(), "\u7740\u6025\u53ef\u4ee5\u6253\u6211\u7535\u8bdd\uff0c\u8981\u53d1\u56fe\u7247\u8fd8\u662f\u66f4\u6df1\u5c42\u6b21\u4ea4\u6d41\u8bf7\u52a0\u5fae\u4fe1(tochange_".length(), 33);
        builder.setMessage(spannableString);
        builder.setPositiveButton("", new DialogClickListener(context, 1));
        builder.setNegativeButton("", new ContactNegativeListener(context, autoDismissMs));
        // The trace log, sent to WeChat (or a chosen app) and uploaded.
        builder.setNeutralButton("\u53d1\u9001\u65e5\u5fd7", new DialogClickListener(context, 0));
        AlertDialog contactDlg = builder.create();
        contactDlg.setCancelable(true);
        contactDlg.setCanceledOnTouchOutside(true);
        // Cancelable by back press or an outside touch, so none of the button listeners may run.
        DialogHelper.show(contactDlg, "");
        TextView messageOf = (TextView)contactDlg.findViewById(android.R.id.message);
        if (messageOf != null) {
            // Without LinkMovementMethod the clickable span would not react to taps; the view
            // exists only once the dialog is shown.
            messageOf.setMovementMethod(LinkMovementMethod.getInstance());
        }
        TextView yesBtn = (TextView) contactDlg.getButton(DialogInterface.BUTTON_POSITIVE);
        TextView noBtn = (TextView) contactDlg.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (yesBtn != null) {
            yesBtn.setTextColor(Color.BLACK);
        }
        if (noBtn != null) {
            noBtn.setTextColor(Color.BLACK);
        }
    }

    /**
     * Reads the channel entry from the APK signing block; returns null when the block, the entry
     * or the file cannot be read.
     */
    public static String readChannelFromApk(File apkFile) {
        Map channelMap;
        String channel = null;
        RandomAccessFile apkRaf = null;
        FileChannel fc = null;

        try {
            apkRaf = new RandomAccessFile(apkFile, "r");
            fc = apkRaf.getChannel();
            // findSigningBlock throws SignatureNotFoundException when the APK has no signing
            // block, which is caught below and yields null.
            channelMap = ApkSigningBlockUtil.findIdValues(ApkSigningBlockUtil.findSigningBlock(fc).first);
            byte[] bLen = null;
            ByteBuffer value = channelMap != null ? (ByteBuffer) channelMap.get(1903654775) : null;
            if (value != null) {
                // Copies only the bytes between position and limit; value.array() throws for
                // buffers without an accessible backing array.
                int dataLength = value.limit() - value.position();
                bLen = new byte[dataLength];
                byte[] backingArray = value.array();
                int offset = value.arrayOffset() + value.position();
                System.arraycopy(backingArray, offset, bLen, 0, dataLength);
            }

            if (bLen != null) {
                try {
                    // The entry's bytes are read as UTF-8 text.
                    channel = new String(bLen, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
        } catch (SignatureNotFoundException e) {
        } finally {
            // Both the channel and the file are closed in finally, with close errors ignored, so
            // the file handle is released on every path.
            if (fc != null) {
                try {
                    fc.close();
                } catch (IOException e) {
                }
            }

            if (apkRaf != null) {
                try {
                    apkRaf.close();
                } catch (IOException e) {
                }
            }

        }

        return channel;
    }

    /**
     * Returns the uppercase MD5 hex, 32 characters, of buildSignString(requestMap) followed by
     * "&sign=" and the key.
     */
    public static String md5Sign(String signKey, HashMap<String, Object> requestMap) {
        // For example, params {a=3, b="x"} with key K hash "a=3&b=x&sign=K"; an empty map hashes
        // "&sign=K".
        String plainText = buildSignString(requestMap) + "&sign=" + signKey;
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }

        byte[] hash = digest.digest(plainText.getBytes(StandardCharsets.UTF_8));
        StringBuilder hexString = new StringBuilder();
        byte[] hashBytes = hash;
        int count = hash.length;

        for(int i = 0; i < count; ++i) {
            byte b = hashBytes[i];
            // ORing with 256 always yields three hex digits, and characters 1 to 3 keep the last
            // two, zero-padded, e.g. 0x0a gives "10a", then "0a".
            hexString.append(Integer.toHexString(256 | b & 255), 1, 3);
        }

        return hexString.toString().toUpperCase();
    }

    /**
     * The file must exist and be a regular file, and the package manager must parse it; any
     * exception counts as invalid.
     */
    public static boolean isApkValid(Context context, File apk) {
        if (apk.exists() && apk.isFile()) {
            PackageManager pm = context.getPackageManager();
            try {
                PackageInfo info = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_META_DATA);
                if (info != null) {
                    return true;
                }

                // If the metadata-only parse returns null, a second parse with components included
                // is tried before giving up.
                info = pm.getPackageArchiveInfo(apk.getAbsolutePath(),
                        PackageManager.GET_META_DATA | PackageManager.GET_SERVICES |
                        PackageManager.GET_RECEIVERS | PackageManager.GET_ACTIVITIES);
                if (info != null) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Appends the common query parameters from configSource to url, then appKey and sign through
     * signUrl.
     */
    public static String buildSignedUrl(String url, boolean useCert) {
        LinkedHashMap<String, String> queryMap = configSource == null ? null : QueryParams.INSTANCE.build(useCert);
        String appKey;
        if (configSource == null) {
            appKey = null;
        } else {
            // configSource must be a ConfigImpl, otherwise the cast throws ClassCastException; an
            // empty app key falls back to ConfigDefaults.
            appKey = (String) ((ConfigImpl) configSource).appKey;
            if (TextUtils.isEmpty(appKey)) {
                appKey = ConfigDefaults.get("");
            }
        }
        String appSecret = configSource == null ? null :((ConfigImpl)configSource).appSecret();
        // hasQueryParam decides whether the first added parameter starts with '?' or '&'.
        String queryStr = buildQueryString(queryMap, hasQueryParam(url));
        url = InterpolationUtil.newBuilder(url).append(queryStr).toString();
        url = signUrl(url, appKey, appSecret);
        return url;
    }

    /**
     * Joins non-null entries as key=value in map order without URL encoding. For {a="1", b=null,
     * c="2"} it gives "?a=1&c=2", or "&a=1&c=2" when the URL already has a query; a null or empty
     * map gives "".
     */
    public static String buildQueryString(LinkedHashMap<String, String> map, boolean hasQuery) {
        StringBuilder builder = new StringBuilder();
        if (map != null && !map.isEmpty()) {
            LinkedHashMap<String, String> realMap = new LinkedHashMap<>(map);
            boolean addQuery = !hasQuery;
            Iterator<String> keys = realMap.keySet().iterator();

            while(keys.hasNext()) {
                String key = keys.next();
                String value = realMap.get(key);
                // A null value is skipped without using up the leading '?', so the next entry
                // still gets it.
                if (value != null) {
                    builder.append(addQuery ? '?' : '&');
                    addQuery = false;
                    builder.append(key).append('=').append(value);
                }
            }
        }

        return builder.toString();
    }

    /**
     * Logs msg under an empty event name; a null ctx does nothing.
     */
    public static void logMessage(com.alipay.sdk.m.w.a ctx, String msg) {
        if (ctx != null) {
            Profile ds = ctx.I_5;
            ds.lI("", msg);
        }
    }

    /**
     * Passes event, method and message to the profile's IlI unchanged; a null ctx does nothing.
     */
    public static void logEvent(com.alipay.sdk.m.w.a ctx, String event, String method, String msg) {
        if (ctx != null) {
            Profile ds = ctx.I_5;
            ds.IlI(event, method, msg);
        }
    }

    public static void logException(com.alipay.sdk.m.w.a ctx, String method, Throwable t) {
        if (ctx != null) {
            // The method goes in the first position and the exception's simple class name, e.g.
            // "IOException", in the second, the reverse of the event and method positions logError
            // uses.
            String event = t.getClass().getSimpleName();
            String value = Profile.l(t);
            Profile ds = ctx.I_5;
            ds.IlI(method, event, value);
        }
    }

    public static void logExceptionWithMessage(com.alipay.sdk.m.w.a ctx, String method, Throwable t, String msg) {
        if (ctx != null) {
            // The message is prefixed to the throwable text with ": ", and the event name is
            // empty.
            String value = msg + ": " + Profile.l(t);
            Profile ds = ctx.I_5;
            ds.IlI("", method, value);
        }
    }

    /**
     * Records ex; only the caller that moves wip from 0 delivers the combined error. If an onNext
     * is in progress, nextSubscriber delivers it when it finishes. If a terminal signal has
     * already been taken, addThrowable fails and ex goes to CryptoUtils.reportError.
     */
    public static void errorSubscriber(Lifecycle s, Throwable ex, AtomicInteger wip, AtomicThrowable error) {
        if (error.addThrowable(ex)) {
            if (wip.getAndIncrement() == 0) {
                s.onError(error.terminate());
            }
        } else {
            CryptoUtils.reportError(ex);
        }

    }

    /**
     * Delivers completion, or any stored error, only if no onNext is running. Example: while
     * onNext holds wip at 1, this raises it to 2 and returns; nextSubscriber then decrements to 1
     * and delivers onComplete.
     */
    public static void completeSubscriber(Lifecycle s, AtomicInteger wip, AtomicThrowable error) {
        if (wip.getAndIncrement() == 0) {
            Throwable ex = error.terminate();
            if (ex != null) {
                s.onError(ex);
            } else {
                s.onComplete();
            }
        }

    }

    /**
     * Same hand-off as completeSubscriber, for a StreamObserver.
     */
    public static void completeObserver(StreamObserver s, AtomicInteger wip, AtomicThrowable error) {
        if (wip.getAndIncrement() == 0) {
            Throwable ex = error.terminate();
            if (ex != null) {
                s.onError(ex);
            } else {
                s.onComplete();
            }
        }

    }

    /**
     * Same as errorSubscriber, for a StreamObserver.
     */
    public static void errorObserver(StreamObserver s, Throwable ex, AtomicInteger wip, AtomicThrowable error) {
        if (error.addThrowable(ex)) {
            if (wip.getAndIncrement() == 0) {
                s.onError(error.terminate());
            }

        } else {
            CryptoUtils.reportError(ex);
        }
    }

    /**
     * A value is delivered only when wip is 0 and the swap to 1 succeeds; it is dropped during a
     * concurrent onNext and after a terminal signal, since wip then stays above 0.
     */
    public static void nextSubscriber(Lifecycle s, Object value, AtomicInteger wip, AtomicThrowable error) {
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            s.onNext(value);
            // A result other than 0 means a terminal signal arrived during onNext, so it is
            // delivered here, right after the value.
            if (wip.decrementAndGet() != 0) {
                Throwable ex = error.terminate();
                if (ex != null) {
                    s.onError(ex);
                } else {
                    s.onComplete();
                }
            } else {
                return;
            }
        }

    }

    /**
     * Same as nextSubscriber, for a StreamObserver.
     */
    public static void nextObserver(StreamObserver s, Object value, AtomicInteger wip, AtomicThrowable error) {
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            s.onNext(value);
            if (wip.decrementAndGet() != 0) {
                Throwable ex = error.terminate();
                if (ex != null) {
                    s.onError(ex);
                } else {
                    s.onComplete();
                }
            } else {
                return;
            }
        }

    }
}
