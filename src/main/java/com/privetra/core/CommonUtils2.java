/*
 * Static helpers: compare-and-set loops that keep a requested count in an AtomicLong, with
 * Long.MAX_VALUE as an unbounded marker; reflective system-property reads; attribute getters that
 * check the XML parser before reading the TypedArray; escape-style hex encoding of strings;
 * AES/CBC encryption with uppercase-hex output; device-brand classification; weighted string
 * measuring; type checks; and HTTP method lists. Nothing is kept between calls, and the counter
 * helpers share state only through the AtomicLong passed in. Several methods build on each other:
 * the counter loops use addSaturated, the attribute getters use hasAttribute, and the width
 * methods use isSafeUrlChar.
 */
package com.privetra.core;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.constraintlayout.solver.widgets.Rectangle;
import androidx.core.content.res.ComplexColorCompat;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.greenrobot.eventbus.NoSubscriberEvent;
import org.xmlpull.v1.XmlPullParser;

public abstract class CommonUtils2 {
    public static Field sFieldCache;
    public static boolean sFlag;
    public static Method sMethodCache;
    public static NoSubscriberEvent sNoSubscriberEvent;

    public static String concat(String prefix, String value) {
        return prefix + value;
    }

    /**
     * Adds two counts and treats any negative sum as overflow, clamping it to Long.MAX_VALUE, so
     * inputs are expected to be non-negative. Example: Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE,
     * which is negative, so Long.MAX_VALUE is returned.
     */
    public static long addSaturated(long j, long j2) {
        long j3 = j + j2;
        return j3 < 0 ? Long.MAX_VALUE : j3;
    }

    /**
     * Adds j to the counter in a compare-and-set retry loop, so concurrent updates are not lost.
     * The new value comes from addSaturated and therefore never wraps past Long.MAX_VALUE.
     */
    public static void addCapped(AtomicLong atomicLong, long j) {
        long j2;
        do {
            j2 = atomicLong.get();
            // A counter at Long.MIN_VALUE or Long.MAX_VALUE is left as it is: the loop exits
            // without writing, so a counter at either end stays there.
            if (j2 == Long.MIN_VALUE) {
                break;
            } else if (j2 == Long.MAX_VALUE) {
                break;
            }
        } while (!atomicLong.compareAndSet(j2, addSaturated(j2, j)));
    }

    /**
     * Same saturating add as addCapped, but it returns the value seen before the add. A counter
     * already at Long.MAX_VALUE counts as unbounded and is returned without writing. Example:
     * counter 5 and j 3 store 8 and return 5.
     */
    public static long getAndAddCapped(AtomicLong atomicLong, long j) {
        long j2;
        do {
            j2 = atomicLong.get();
            if (j2 == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
        } while (!atomicLong.compareAndSet(j2, addSaturated(j2, j)));
        return j2;
    }

    /**
     * Subtracts j produced items from the requested counter by compare-and-set retry. An unbounded
     * counter (Long.MAX_VALUE) is never decreased.
     */
    public static void subtractRequested(AtomicLong atomicLong, long j) {
        long j2;
        long j3;
        do {
            j2 = atomicLong.get();
            if (j2 == Long.MAX_VALUE) {
                return;
            }
            j3 = j2 - j;
            // Producing more than was requested is passed to CryptoUtils.reportError, and the
            // counter is clamped to 0 instead of going negative. Example: counter 2 and j 5 give
            // -3, which is reported and stored as 0.
            if (j3 < 0) {
                CryptoUtils.reportError(new IllegalStateException(TextUtil.concat("More produced than requested: ", j3)));
                j3 = 0;
            }
        } while (!atomicLong.compareAndSet(j2, j3));
    }

    /**
     * Like subtractRequested, but it returns the stored result. It also leaves a counter at
     * Long.MIN_VALUE unchanged and returns that value, and returns Long.MAX_VALUE unchanged too.
     */
    public static long subtractRequestedAndGet(AtomicLong atomicLong, long j) {
        long j2;
        long j3;
        do {
            j2 = atomicLong.get();
            if (j2 == Long.MIN_VALUE) {
                return j2;
            }
            if (j2 == Long.MAX_VALUE) {
                return j2;
            }
            j3 = j2 - j;
            if (j3 < 0) {
                CryptoUtils.reportError(new IllegalStateException(TextUtil.concat("More produced than requested: ", j3)));
                j3 = 0;
            }
        } while (!atomicLong.compareAndSet(j2, j3));
        return j3;
    }

    /**
     * Returns true as soon as one of the listed system binary directories exists. A throw can only
     * happen before a match is recorded, so an exception ends the scan with false.
     */
    public static boolean isRooted() {
        String[] strArr = new String[]{"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
        boolean z = false;
        try {
            for (String stringBuilder : strArr) {
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append(stringBuilder);
                stringBuilder2.append("");
                if (new File(stringBuilder2.toString()).exists()) {
                    z = true;
                    break;
                }
            }
        } catch (Exception unused) {
        }
        return z;
    }

    /**
     * Reads a property by reflection on the static android.os.SystemProperties.get(String), hence
     * the null receiver. Any Throwable, including the class or method not being found, yields an
     * empty string.
     */
    public static String getSystemProperty(String str) {
        String str2 = "";
        try {
            return (String) Class.forName("android.os.SystemProperties").getDeclaredMethod("get", new Class[]{String.class}).invoke(null, new Object[]{str});
        } catch (Throwable unused) {
            return str2;
        }
    }

    /**
     * Calls the two-argument SystemProperties.get by reflection with fixed arguments. If
     * reflection fails, it returns "0", the same default that is passed to get.
     */
    public static String getSystemPropertyOrDefault() {
        String str = "0";
        try {
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", new Class[]{String.class, String.class}).invoke(null, new Object[]{"", "0"});
        } catch (Exception unused) {
            return str;
        }
    }

    /**
     * Resolves a color attribute that may be a literal color or a color resource. When the
     * android-namespace attribute is absent from the XML, an empty ComplexColorCompat with color 0
     * is returned.
     */
    public static ComplexColorCompat resolveComplexColor(TypedArray typedArray, XmlPullParser xmlPullParser, Resources.Theme theme, String str, int i) {
        if (!hasAttribute(xmlPullParser, str)) {
            return new ComplexColorCompat(null, null, 0);
        }
        TypedValue typedValue = new TypedValue();
        typedArray.getValue(i, typedValue);
        int i2 = typedValue.type;
        ComplexColorCompat complexColorCompat;
        // TypedValue types 28 to 31 are the TYPE_FIRST_COLOR_INT..TYPE_LAST_COLOR_INT range, so
        // inside it the literal color in typedValue.data is used directly. Any other type is
        // treated as a resource reference and inflated with the theme.
        if (i2 < 28 || i2 > 31) {
            Resources resources = typedArray.getResources();
            int resourceId = typedArray.getResourceId(i, 0);
            complexColorCompat = null;
            try {
                complexColorCompat = ComplexColorCompat.inflate(resources, resourceId, theme);
            } catch (Exception unused) {
            }
            // Inflation failures are swallowed, so a missing or malformed color resource also
            // falls back to an empty color with value 0.
            if (complexColorCompat != null) {
                return complexColorCompat;
            }
            return new ComplexColorCompat(null, null, 0);
        }
        return new ComplexColorCompat(null, null, typedValue.data);
    }

    /**
     * Looks only in the standard android resource namespace; an attribute in any other namespace
     * gives false.
     */
    public static boolean hasAttribute(XmlPullParser xmlPullParser, String str) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("http://schemas.android.com/apk/res/");
        stringBuilder.append("android");
        return xmlPullParser.getAttributeValue(stringBuilder.toString(), str) != null;
    }

    /**
     * Without a theme, attributes are resolved against the Resources alone, so theme attribute
     * references stay unresolved. With a theme, no default style attribute or style resource is
     * applied (both 0).
     */
    public static TypedArray obtainAttributes(Resources resources, Resources.Theme theme, AttributeSet attributeSet, int[] iArr) {
        return theme == null ? resources.obtainAttributes(attributeSet, iArr) : theme.obtainStyledAttributes(attributeSet, iArr, 0, 0);
    }

    /**
     * These getters return the caller's default, or null for strings, when the android-namespace
     * attribute is missing from the XML. Only otherwise do they read index i of the TypedArray.
     */
    public static float getFloatAttribute(TypedArray typedArray, XmlPullParser xmlPullParser, String str, int i, float f) {
        if (!hasAttribute(xmlPullParser, str)) {
            return f;
        }
        return typedArray.getFloat(i, f);
    }

    public static int getIntAttribute(TypedArray typedArray, XmlPullParser xmlPullParser, String str, int i, int i2) {
        if (!hasAttribute(xmlPullParser, str)) {
            return i2;
        }
        return typedArray.getInt(i, i2);
    }

    public static String getStringAttribute(TypedArray typedArray, XmlResourceParser xmlResourceParser, String str, int i) {
        if (!hasAttribute(xmlResourceParser, str)) {
            return null;
        }
        return typedArray.getString(i);
    }

    public static String toHexString(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("\\u");
            // The hex digits serve as the format string; they contain no %, so String.format
            // returns them as they are.
            stringBuilder.append(String.format(Integer.toHexString((int) str.charAt(i))));
            stringBuffer.append(stringBuilder.toString());
        }
        return stringBuffer.toString();
    }

    public static String hexDecode(String str) {
        StringBuffer stringBuffer = new StringBuffer();
        String[] split = str.split("\\\\u");
        for (int i = 1; i < split.length; i++) {
            stringBuffer.append((char) Integer.parseInt(split[i], 16));
        }
        return stringBuffer.length() > 0 ? stringBuffer.toString() : str;
    }

    /**
     * On OutOfMemoryError it calls System.gc() and retries, up to i3 more times. Example: i3 = 2
     * allows three attempts in total. A non-positive width or height, or running out of retries,
     * gives null.
     */
    public static Bitmap createBitmapSafely(int i, int i2, Bitmap.Config config, int i3) {
        if (i > 0 && i2 > 0) {
            try {
                return Bitmap.createBitmap(i, i2, config);
            } catch (OutOfMemoryError unused) {
                if (i3 > 0) {
                    System.gc();
                    return createBitmapSafely(i, i2, config, i3 - 1);
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Multiplies with overflow clamped to Long.MAX_VALUE. When neither operand has bits above bit
     * 30, both are below 2^31 and their product fits in a long, so the division check is skipped.
     * Example: 2^32 * 2^32 wraps to 0, and 0 / 2^32 is not 2^32, so Long.MAX_VALUE is returned.
     */
    public static long multiplySaturated(long j, long j2) {
        long j3 = j * j2;
        if ((j | j2) >>> 31 != 0 && j3 / j != j2) {
            return Long.MAX_VALUE;
        }
        return j3;
    }

    /**
     * Encrypts the platform-default-charset bytes of str with AES/CBC/PKCS5Padding, using key
     * bytes from AnimationTask.decode. It returns uppercase hex with two characters per byte, or
     * null if any step throws.
     */
    public static String encryptAes(String str) {
        byte[] encrypted = null;
        try {
            byte[] key = AnimationTask.decode(new byte[]{});
            byte[] bytes = str.getBytes();
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] iv;
            try {
                // If the IV cannot be derived, a fresh 16-byte array (one AES block) is used so
                // encryption can still go ahead.
                iv = AnimationTask.decode(CommonUtils3.base64Encode("".getBytes("UTF-8")));
            } catch (Exception unused) {
                iv = new byte[16];
            }
            // Mode 1 is Cipher.ENCRYPT_MODE.
            instance.init(1, secretKeySpec, new IvParameterSpec(iv));
            encrypted = instance.doFinal(bytes);
        } catch (Exception unused) {
        }
        if (encrypted == null) {
            return null;
        }
        StringBuffer stringBuffer = new StringBuffer(encrypted.length * 2);
        for (int i = 0; i < encrypted.length; i++) {
            // Writes the high nibble first, then the low one: subtracting the shifted high nibble
            // and masking with 15 leaves the low four bits. Example: byte 0xAB (-85) gives (-85 >>
            // 4) & 15 = 10, which is 'A', and (-85 - 160) & 15 = 11, which is 'B'.
            int i2 = (encrypted[i] >> 4) & 15;
            stringBuffer.append("0123456789ABCDEF".charAt(i2));
            stringBuffer.append("0123456789ABCDEF".charAt((encrypted[i] - (i2 << 4)) & 15));
        }
        return stringBuffer.toString();
    }

    /**
     * Inverse of encryptAes: it parses two hex digits per byte and decrypts with the same key and
     * IV derivation. Malformed hex, a wrong key or bad padding all give null. A trailing odd
     * character is dropped, because the byte count is length / 2.
     */
    public static String decryptAes(String str) {
        try {
            byte[] key = AnimationTask.decode(new byte[]{});
            byte[] bArr = new byte[(str.length() / 2)];
            for (int i = 0; i < bArr.length; i++) {
                int i2 = i * 2;
                // Integer.valueOf yields 0..255, and byteValue keeps the low 8 bits, so "AB"
                // becomes 171 and then (byte) -85.
                bArr[i] = Integer.valueOf(str.substring(i2, i2 + 2), 16).byteValue();
            }
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] iv;
            try {
                iv = AnimationTask.decode(CommonUtils3.base64Encode("".getBytes("UTF-8")));
            } catch (Exception unused) {
                iv = new byte[16];
            }
            // Mode 2 is Cipher.DECRYPT_MODE.
            instance.init(2, secretKeySpec, new IvParameterSpec(iv));
            return new String(instance.doFinal(bArr));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Classifies the device by Build.BRAND, compared case-insensitively against fixed brand lists
     * in a set order. The type and numeric argument of the returned object mark the matching
     * group; null means the brand is empty or nothing matched.
     */
    public static com.alipay.sdk.m.c.b getRomInfo() {
        String str = Build.BRAND;
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        if (str.equalsIgnoreCase("") || str.equalsIgnoreCase("honor") || str.equalsIgnoreCase("")) {
            return new Rectangle(7);
        }
        // The condition is negated, so brands in this list skip every later check and fall through
        // to Rectangle(12) at the end.
        if (!(str.equalsIgnoreCase("") || str.equalsIgnoreCase("redmi") || str.equalsIgnoreCase("meitu") || str.equalsIgnoreCase("") || str.equalsIgnoreCase("blackshark"))) {
            if (str.equalsIgnoreCase("vivo")) {
                return new Rectangle(11);
            }
            if (str.equalsIgnoreCase("oppo") || str.equalsIgnoreCase("oneplus") || str.equalsIgnoreCase("realme")) {
                return new com.alipay.sdk.m.d.f();
            }
            if (str.equalsIgnoreCase("lenovo") || str.equalsIgnoreCase("")) {
                return new com.alipay.sdk.m.d.c();
            }
            if (str.equalsIgnoreCase("nubia")) {
                return new Rectangle(9);
            }
            if (str.equalsIgnoreCase("samsung")) {
                return new Rectangle(10);
            }
            // A brand not matched so far still lands in the Rectangle(7) group when either
            // property is non-empty, so this test runs before the last brand list.
            String systemProperty = getSystemProperty("ro.build.version.emui");
            String platformVersion = getSystemProperty("hw_sc.build.platform.version");
            if (!(TextUtils.isEmpty(systemProperty) && TextUtils.isEmpty(platformVersion))) {
                return new Rectangle(7);
            }
            if (str.equalsIgnoreCase("") || str.equalsIgnoreCase("mblu")) {
                return new Rectangle(8);
            }
            return null;
        }
        return new Rectangle(12);
    }

    /**
     * Two nulls are equal through the reference check; a null first argument never equals a
     * non-null second.
     */
    public static boolean equalsNullable(Object obj, Object obj2) {
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }

    /**
     * Turns an integer count of hundredths into a decimal string by exact BigDecimal division.
     * Example: 12345 gives "123.45", -5 gives "-0.05", and 100 gives "1".
     */
    public static String formatAmount(int i) {
        String str = String.valueOf(i);
        // The pattern allows an optional minus sign followed by digits; a mismatch throws
        // RuntimeException with the text appended to the message.
        if (!str.matches("\\-?[0-9]+")) {
            throw new RuntimeException("\u91d1\u989d\u683c\u5f0f\u6709\u8bef: ".concat(str));
        }
        // value is in hundredths
        return BigDecimal.valueOf(Long.valueOf(str).longValue()).divide(new BigDecimal(100)).toString();
    }

    /**
     * When case is ignored, characters are compared both upper-cased and lower-cased, because some
     * pairs only match under one of the two mappings.
     */
    public static final boolean charEquals(char c, char c2, boolean ignoreCase) {
        if (c == c2) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        if (Character.toUpperCase(c) == Character.toUpperCase(c2)) {
            return true;
        }
        return Character.toLowerCase(c) == Character.toLowerCase(c2);
    }

    public static void requireNonNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    /**
     * The message names the parameter: for example, requirePositive(0, "bufferSize") throws
     * "bufferSize > 0 required but it was 0".
     */
    public static void requirePositive(int i, String str) {
        if (i <= 0) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(str);
            stringBuilder.append(" > 0 required but it was ");
            stringBuilder.append(i);
            throw new IllegalArgumentException(stringBuilder.toString());
        }
    }

    public static void verifyPositive(int i, String str) {
        requirePositive(i, str);
    }

    /**
     * Returns the shortest prefix, in whole code points, whose weight reaches f, where characters
     * accepted by isSafeUrlChar weigh 0.5 and all others weigh 1. The code point that crosses f is
     * kept. Example: "ab" plus a CJK character with f = 1.2 gives running weights 0.5, 1.0 and 2.0
     * and returns all three. Null input or f <= 0 gives "".
     */
    public static String truncateToWidth(String str, float f) {
        String str2 = "";
        if (str == null) {
            return "";
        }
        float f2 = 0.0f;
        if (f <= 0.0f) {
            return "";
        }
        int codePointCount = str.codePointCount(0, str.length());
        int i = 0;
        while (i < codePointCount && !(f2 >= f)) {
            if (isSafeUrlChar(str.codePointAt(str.offsetByCodePoints(0, i)))) {
                f2 = (float) (f2 + 0.5);
            } else {
                f2 += 1.0f;
            }
            i++;
            // Cutting at offsetByCodePoints keeps surrogate pairs whole.
            str2 = str.substring(0, str.offsetByCodePoints(0, i));
        }
        str2.length();
        return str2;
    }

    /**
     * Sums the same weights as truncateToWidth, so "a,b" weighs 1.5; null or empty input gives 0.
     */
    public static float countWeight(String str) {
        if (str == null || "".equals(str)) {
            return 0.0f;
        }
        int i;
        float f = 0.0f;
        int codePointCount = str.codePointCount(0, str.length());
        for (i = 0; i < codePointCount; i++) {
            if (isSafeUrlChar(str.codePointAt(i))) {
                f = (float) (((double) f) + 0.5d);
            } else {
                f += 1.0f;
            }
        }
        return f;
    }

    /**
     * Accepts ASCII digits and letters, plus ',', '.', '+' and '-'.
     */
    public static boolean isSafeUrlChar(int i) {
        return (i >= 48 && i <= 57) || ((i >= 65 && i <= 90) || ((i >= 97 && i <= 122) || i == 44 || i == 46 || i == 43 || i == 45));
    }

    /**
     * A Class is returned as it is, and a ParameterizedType is reduced to its raw type
     * recursively. Generic arrays, wildcards and type variables throw IllegalArgumentException.
     */
    public static Class getRawClass(Type type) {
        if (type instanceof Class) {
            return (Class) type;
        }
        if (type instanceof ParameterizedType) {
            return getRawClass(((ParameterizedType) type).getRawType());
        }
        throw new IllegalArgumentException("TODO");
    }

    /**
     * True for primitive classes (void.class included), String, the boxed primitive wrappers and
     * Void.
     */
    public static boolean isSimpleType(Class cls) {
        if (cls.isPrimitive() || cls.equals(String.class) || cls.equals(Integer.class) || cls.equals(Long.class) || cls.equals(Double.class) || cls.equals(Float.class) || cls.equals(Boolean.class) || cls.equals(Short.class) || cls.equals(Character.class) || cls.equals(Byte.class) || cls.equals(Void.class)) {
            return true;
        }
        return false;
    }

    /**
     * Every method accepted by isPostLike is accepted here too, along with OPTIONS, DELETE,
     * PROPFIND and LOCK. Comparisons in these methods are case-sensitive.
     */
    public static boolean requiresRequestBody(String str) {
        return isPostLike(str) || str.equals("OPTIONS") || str.equals("DELETE") || str.equals("PROPFIND") || str.equals("") || str.equals("LOCK");
    }

    /**
     * A separate list from isPostLike: it includes DELETE and MOVE but not PROPPATCH or REPORT.
     */
    public static boolean hasRequestBody(String str) {
        return str.equals("POST") || str.equals("PATCH") || str.equals("PUT") || str.equals("DELETE") || str.equals("MOVE");
    }

    public static boolean isPostLike(String str) {
        return str.equals("POST") || str.equals("PUT") || str.equals("PATCH") || str.equals("PROPPATCH") || str.equals("REPORT");
    }
}
