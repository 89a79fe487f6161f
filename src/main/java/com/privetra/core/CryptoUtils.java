/*
 * Static helpers for several parts of the app: password-based AES encryption written as hex text,
 * string joining and blank checks, Base64 and gzip encoding, scroll metrics for a list layout, a
 * small statistic record kept in encrypted preferences, and error routing for reactive streams.
 * The encryption path runs encryptToHex → createPbeKeySpec → encryptAes, and its reverse runs
 * decryptHex → decryptAes; both use getDefaultSalt as the IV. The statistic methods are
 * synchronized on the class, and each one loads the record, changes it and saves it back, so
 * concurrent appends and removals do not overwrite each other.
 */
package com.privetra.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.privetra.account.Sp;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.internal.util.ExceptionHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class CryptoUtils {

    /**
     * Loaded state for a preferences record; the methods below do not read or write it.
     */
    public static PrefsRecord sRecord;
    public static boolean sRecordLoaded;
    public static final PrefsRecord EMPTY_RECORD = new PrefsRecord(null, null, null);
    public static final byte[] BASE64_URL_SAFE_ALPHABET = new byte[]{65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 45, 95};
    public static final byte[] BASE64_STANDARD_ALPHABET = new byte[]{65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47};
    /**
     * Checked by checkSessionManager, which fails while this is null.
     */
    public static AppSessionManager sessionManager;
    public static boolean sInitialized;

    /**
     * Parses as a long first so that values beyond the int range can be clamped rather than
     * rejected: "99999999999" gives Integer.MAX_VALUE, "-5" gives 0, and "abc" or null (a
     * NumberFormatException) gives defaultValue.
     */
    public static int parseIntOrDefault(int defaultValue, String s) {
        try {
            long value = Long.parseLong(s);
            if (value > Integer.MAX_VALUE) {
                value = Integer.MAX_VALUE;
            }
            if (value < 0) {
                value = 0;
            }
            return (int) value;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Every value in inputMap must be a String, because each one is cast before it is stored;
     * commit writes synchronously, so the values are on disk when this returns.
     */
    public static void saveToSharedPreferences(Context context, String spName, HashMap inputMap) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (editor != null) {
            Iterator<String> iterator = inputMap.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                editor.putString(key, (String) inputMap.get(key));
            }
            editor.commit();
        }
    }

    /**
     * Any throwable from the callable, including the null-check failure, is passed through
     * ExceptionHelper.wrapOrThrow, so the caller sees it as an unchecked exception.
     */
    public static WorkerScheduler callRequireNonNull(SchedulerCallable schedulerCallable) {
        try {
            Object object = schedulerCallable.call();
            ObjectChecks.requireNonNull(object, "Scheduler Callable result can't be null");
            return (WorkerScheduler) object;
        } catch (Throwable throwable) {
            throw ExceptionHelper.wrapOrThrow(throwable);
        }
    }

    /**
     * Encrypts input2 with a key derived from the password input and returns uppercase hex, two
     * characters per byte, such as 0x3F → "3F". The output begins with the 16-byte random key
     * salt, which decryptHex needs. It returns null on any failure and "" when encryptAes gives
     * null.
     */
    public static String encryptToHex(String input, String input2) {
        try {
            PBEKeySpec pbeKeySpec = createPbeKeySpec(input);
            byte[] encryptedData = encryptAes(pbeKeySpec, input2.getBytes(), getDefaultSalt());
            if (encryptedData == null) {
                return "";
            }
            char[] digitsLower = "0123456789ABCDEF".toCharArray();
            StringBuffer stringBuffer = new StringBuffer(encryptedData.length * 2);
            for (int i = 0; i < encryptedData.length; i++) {
                stringBuffer.append(digitsLower[(encryptedData[i] >> 4) & 15]);
                stringBuffer.append(digitsLower[encryptedData[i] & 15]);
            }
            return stringBuffer.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Rethrows only errors that a catch-all handler must not swallow; any other throwable returns
     * normally so that the caller can handle it.
     */
    public static void rethrowFatal(Throwable throwable) {
        if (throwable instanceof VirtualMachineError) {
            throw (VirtualMachineError) throwable;
        } else if (throwable instanceof ThreadDeath) {
            throw (ThreadDeath) throwable;
        } else if (throwable instanceof LinkageError) {
            throw (LinkageError) throwable;
        }
    }

    /**
     * Joins the elements with '#': ["a", "b"] → "a#b". An element whose text contains '#' throws
     * IllegalArgumentException, because the joined string could no longer be split back apart.
     * Null elements are appended as "null".
     */
    public static String joinWithHash(java.util.List inputArrayList) {
        StringBuilder sb = new StringBuilder();
        int index = 0;
        for (Object o : inputArrayList) {
            checkNoSeparator('#', o);
            sb.append(o);
            if (index < inputArrayList.size() - 1) {
                sb.append('#');
            }
            index++;
        }
        return sb.toString();
    }

    /**
     * Null is allowed and passes; any other object fails when its String.valueOf text contains c.
     */
    public static void checkNoSeparator(char c, Object obj) {
        if (obj == null) {
            return;
        } else {
            if (String.valueOf(obj).contains(String.valueOf(c))) {
                throw new IllegalArgumentException("Join: " + c + " not good for: " + obj);
            } else {
                return;
            }
        }
    }

    /**
     * Returns true for null, for "" and for text made only of whitespace such as "  \t".
     */
    public static boolean isBlank(String str) {
        if (str != null) {
            int len = str.length();
            if (len != 0) {
                for (int i = 0; i < len; i++) {
                    if (!Character.isWhitespace(str.charAt(i))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Builds a double-size pool whose bytes from index 1 onward are the input's code points,
     * cycled and masked to 7 bits; the second half of the pool is then ANDed with pool[0] and
     * copied over the random bytes, which become the returned IV.
     */
    public static byte[] generateIv(Cipher cipher, String input) {
        SecureRandom secureRandom = new SecureRandom();
        int blockSize = cipher.getBlockSize();
        if (TextUtils.isEmpty(input)) {
            input = String.valueOf(secureRandom.nextDouble());
        }
        byte[] tempDoubleIvPool = new byte[blockSize * 2];
        byte[] tempRealIv = new byte[blockSize];
        secureRandom.nextBytes(tempRealIv);
        for (int i = 1; i < tempDoubleIvPool.length; i++) {
            tempDoubleIvPool[i] = (byte) (input.codePointAt(i % input.length()) & 127);
            if (i >= blockSize) {
                tempDoubleIvPool[i] = (byte) (tempDoubleIvPool[i] & tempDoubleIvPool[0]);
            }
        }
        System.arraycopy(tempDoubleIvPool, blockSize, tempRealIv, 0, blockSize);
        return tempRealIv;
    }

    /**
     * Keeps the characters at even indexes of the literal and Base64-decodes them; on failure it
     * prints the trace and returns null. The result serves as the AES IV for both encryption and
     * decryption.
     */
    public static byte[] getDefaultSalt() {
        try {
            String salt = "AsAgAtA5A6AdAgABABACADAfAsAdAfAsAgAaAgA3A5A6=8=0";
            StringBuilder rebuilderSalt = new StringBuilder();
            for (int i = 0; i < salt.length(); i += 2) {
                rebuilderSalt.append(salt.charAt(i));
            }
            return Base64Decoder.decode(rebuilderSalt.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Derives the AES key with PBKDF2 from the spec's password and salt, then writes salt ‖
     * ciphertext into one buffer. The buffer is sized as the salt length plus the cipher's output
     * size, so doFinal fits without overflow.
     */
    public static byte[] encryptAes(PBEKeySpec pbeKeySpec, byte[] input, byte[] iv) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
        byte[] keyData = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(pbeKeySpec).getEncoded();
        SecretKeySpec keySpec = new SecretKeySpec(keyData, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv));
        byte[] salt = pbeKeySpec.getSalt();
        ByteBuffer outputBuffer = ByteBuffer.allocate(salt.length + cipher.getOutputSize(input.length));
        outputBuffer.put(salt);
        cipher.doFinal(ByteBuffer.wrap(input), outputBuffer);
        return outputBuffer.array();
    }

    /**
     * Encodes whole 3-byte groups into 4 symbols and then pads the remainder with the byte 61: 4
     * input bytes give one group plus "xx" and two pads, 8 characters in all. The buffer size ((n
     * + 2) * 4) / 3 can exceed the output, so only the first position bytes become the string.
     */
    public static String encodeBase64WithAlphabet(byte[] input, byte[] alphabetTable) {
        int inputLen = input.length;
        byte[] outputBuffer = new byte[((input.length + 2) * 4) / 3];
        byte[] alphabet = alphabetTable;
        int position = 0;
        int index2 = inputLen - (inputLen % 3);
        for (int index1 = 0; index1 < index2; index1 += 3) {
            outputBuffer[position++] = alphabet[(input[index1] & 255) >> 2];
            outputBuffer[position++] = alphabet[((input[index1] & 3) << 4) | ((input[index1 + 1] & 255) >> 4)];
            outputBuffer[position++] = alphabet[((input[index1 + 1] & 15) << 2) | ((input[index1 + 2] & 255) >> 6)];
            outputBuffer[position++] = alphabet[input[index1 + 2] & 63];
        }
        switch (inputLen % 3) {
            case 1:
                outputBuffer[position++] = alphabet[(input[index2] & 255) >> 2];
                outputBuffer[position++] = alphabet[(input[index2] & 3) << 4];
                outputBuffer[position++] = 61;
                outputBuffer[position++] = 61;
                break;
            case 2:
                outputBuffer[position++] = alphabet[(input[index2] & 255) >> 2];
                outputBuffer[position++] = alphabet[((input[index2] & 3) << 4) | ((input[index2 + 1] & 255) >> 4)];
                outputBuffer[position++] = alphabet[(input[index2 + 1] & 15) << 2];
                outputBuffer[position++] = 61;
                break;
        }
        try {
            return new String(outputBuffer, 0, position, "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Output is Base64 (flag 8, URL_SAFE) of a 4-byte little-endian header followed by the gzip
     * bytes. The header holds s.length() in chars, not the UTF-8 byte count. gzOs must be closed
     * before toByteArray so that the gzip trailer is flushed. It returns "" on any failure.
     */
    public static String gzipBase64(String s) {
        try {
            byte[] header = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(s.length()).array();
            ByteArrayOutputStream os = new ByteArrayOutputStream(s.length());
            GZIPOutputStream gzOs = new GZIPOutputStream(os);
            gzOs.write(s.getBytes("UTF-8"));
            gzOs.close();
            os.close();
            byte[] output = new byte[4 + os.toByteArray().length];
            System.arraycopy(header, 0, output, 0, 4);
            System.arraycopy(os.toByteArray(), 0, output, 4, os.toByteArray().length);
            return Base64.encodeToString(output, 8);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Null args gives null. Otherwise it works like joinWithHash with the given separator: (',',
     * 1, "x") → "1,x".
     */
    public static String joinWithSeparator(char separator, Object... args) {
        if (args == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int index = 0;
        int length = args.length;
        for (int i = 0; i < length; i++) {
            Object o = args[i];
            checkNoSeparator(separator, o);
            sb.append(o);
            if (index < args.length - 1) {
                sb.append(separator);
            }
            index ++;
        }
        return sb.toString();
    }

    /**
     * Returns 0 when there are no children, no items or a missing view. Otherwise LTR gives the
     * inclusive position distance, so positions 3 and 7 give 5; RTL gives the pixel gap between
     * the two views, capped by helper.getModeInOther().
     */
    public static int countItemsBetween(ItemCounter ic, OrientationHelper2 helper, View view1, View view2,
                                 PositionHelper positionHelper, boolean layoutRTL) {
        if (positionHelper.getChildCount() == 0 || ic.getItemCount() == 0 || view1 == null || view2 == null) {
            return 0;
        }
        if (!layoutRTL) {
            return Math.abs(PositionHelper.getPosition(view1) - PositionHelper.getPosition(view2)) + 1;
        }
        int end = helper.getDecoratedStart(view2);
        int start = helper.getDecoratedStartInOther(view1);
        return Math.min(helper.getModeInOther(), end - start);
    }


    /**
     * The offset is the lowest of the two positions, mirrored when reverseLayout is set. For
     * example, 10 items with a maximum position of 7 give 10 - 7 - 1 = 2.
     */
    public static int computeOffsetInRange(ItemCounter ic, OrientationHelper2 helper, View view1, View view2,
                                    PositionHelper positionHelper, boolean layoutRTL, boolean reverseLayout) {
        if (positionHelper.getChildCount() == 0 || ic.getItemCount() == 0 || view1 == null || view2 == null) {
            return 0;
        }
        int minPosition = Math.min(PositionHelper.getPosition(view1), PositionHelper.getPosition(view2));
        int maxPosition = Math.max(PositionHelper.getPosition(view1), PositionHelper.getPosition(view2));
        if (reverseLayout) {
            minPosition = Math.max(0, (ic.getItemCount() - maxPosition) - 1);
        } else {
            minPosition = Math.max(0, minPosition);
        }
        if (!layoutRTL) {
            return minPosition;
        }
        // obtain local end
        int end = helper.getDecoratedStart(view2);
        int start = helper.getDecoratedStartInOther(view1);
        // Average pixels per item across the visible span: a 500 px gap over positions 2..6 gives
        // 500 / 5 = 100.
        final float perPositionPixels = ((float) Math.abs(end - start)) / (Math.abs(PositionHelper.getPosition(view1) - PositionHelper.getPosition(view2)) + 1);
        // Turns the item offset into pixels and shifts it by the end padding minus the first
        // view's start.
        minPosition = Math.round(minPosition * perPositionPixels + (helper.getEndPadding() - helper.getDecoratedStartInOther(view1)));
        return minPosition;
    }

    /**
     * LTR returns the raw item count. RTL estimates the total pixel length as pixels-per-item
     * times the item count, truncated toward zero.
     */
    public static int computeItemSpan(ItemCounter ic, OrientationHelper2 helper, View view1, View view2,
                               PositionHelper positionHelper, boolean layoutRTL) {
        if (positionHelper.getChildCount() == 0 || ic.getItemCount() == 0 || view1 == null || view2 == null) {
            return 0;
        }
        if (!layoutRTL) {
            return ic.getItemCount();
        }
        // obtain local end
        int end = helper.getDecoratedStart(view2);
        int start = helper.getDecoratedStartInOther(view1);
        final float perPositionPixels = ((float) (end - start)) / (Math.abs(PositionHelper.getPosition(view1) - PositionHelper.getPosition(view2)) + 1);
        return (int) ((perPositionPixels * ic.getItemCount()));
    }

    /**
     * Loads a class whose name is decoded from Base64, creates it and invokes its nextBytes on a
     * fresh 16-byte array by reflection. The spec uses 10 iterations and a 128-bit key; decryptAes
     * depends on this 16-byte salt length.
     */
    public static PBEKeySpec createPbeKeySpec(String password) throws UnsupportedEncodingException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Class<?> randomClass = Class.forName(new String(Base64Decoder.decode("amF2YS5zZWN1cml0eS5TZWN1cmVSYW5kb20=")));
        Object secureRandom = randomClass.newInstance();
        byte[] salt = new byte[16];
        Method method = randomClass.getMethod("nextBytes", new Class[]{salt.getClass()});
        method.setAccessible(true);
        method.invoke(secureRandom, new Object[]{salt});
        return new PBEKeySpec(password.toCharArray(), salt, 10, 128);
    }

    /**
     * Blank input gives null. Otherwise it returns the SHA-1 of the UTF-8 bytes as 40 lowercase
     * hex characters; any exception also gives null.
     */
    public static String sha1Hex(String input) {
        try {
            if (isBlank(input)) {
                return null;
            }
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update(input.getBytes("UTF-8"));
            byte[] hash = digest.digest();
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < hash.length; i++) {
                hex.append(String.format("%02x", Byte.valueOf(hash[i])));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static void requireHandler(Handler handler, String str) {
        if (handler == null) {
            throw new NullPointerException(str);
        }
    }

    /**
     * Reverses encryptToHex. The hex is parsed two characters at a time, so an odd trailing
     * character is dropped and a non-hex pair fails. A wrong password or corrupt data ends in the
     * catch block, which leaves result null.
     */
    public static String decryptHex(String input, String input2) {
        String result = null;
        try {
            PBEKeySpec pbeKeySpec = createPbeKeySpec(input);
            byte[] temp = new byte[input2.length() / 2];
            for (int i = 0; i < temp.length; i++) {
                temp[i] = Integer.valueOf(input2.substring(i * 2, (i * 2) + 2), 16).byteValue();
            }
            byte[] decrypt = decryptAes(pbeKeySpec, temp, getDefaultSalt());
            if (decrypt == null) {
                throw new Exception();
            }
            String plainText = new String(decrypt);
            // the result is kept only when no byte is a control character or DEL
            boolean is_text = true;
            for (byte ch : plainText.getBytes()) {
                if ((ch >= 0 && ch <= 31) || ch >= 127) {
                    is_text = false;
                    break;
                }
            }
            result = is_text ? plainText : null;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns the index of the first character at or after offset that appears in untilAnyOf, or
     * formatString.length() if there is none: (0, "ab%c", "%") → 2.
     */
    public static int skipUntilAnyOf(int offset, String formatString, String untilAnyOf) {
        while (offset < formatString.length() && untilAnyOf.indexOf(formatString.charAt(offset)) == -1) {
            offset ++;
        }
        return offset;
    }

    public static void requireRunnable(Runnable runnable) {
        if (runnable == null) {
            throw new NullPointerException("run is null");
        }
    }

    /**
     * Input of 16 bytes or fewer carries no ciphertext after the salt, so it returns null. The key
     * must be derived again with the stored salt, because the salt in the spec passed in is a
     * fresh random one.
     */
    public static byte[] decryptAes(PBEKeySpec pbeKeySpec, byte[] input, byte[] iv) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (input.length <= 16) {
            return null;
        } else {
            // the first 16 bytes of the input hold the key salt
            pbeKeySpec = new PBEKeySpec(pbeKeySpec.getPassword(), Arrays.copyOf(input, 16), 10, 128);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(2, new SecretKeySpec(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(pbeKeySpec).getEncoded(), "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(input, 16, input.length - 16);
        }
    }

    public static boolean notBlank(String s) {
        return !isBlank(s);
    }

    /**
     * Null-safe equality: two nulls are equal, and null never equals a non-null string.
     */
    public static boolean equalsNullable(String str, String str2) {
        if (str == null) {
            return str2 == null;
        }
        return str.equals(str2);
    }

    /**
     * Values within 1e-6 of zero print as "0"; any other value prints with three decimals in the
     * default locale, so 1.5 → "1.500".
     */
    public static String formatDecimal(double d) {
        int state = DecimalConfig.state;
        if (Math.abs(d - 0.0) < 1e-06) {
            return "0";
        }
        return String.format("%.3f", Double.valueOf(d));
    }

    /**
     * Null becomes a NullPointerException. Exceptions of the listed kinds pass through as they
     * are; any other one is wrapped in UndeliverableException. The error is printed and then
     * handed to the current thread's uncaught-exception handler.
     */
    public static void reportError(Throwable throwable) {
        final Throwable error;
        if (throwable == null) {
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            boolean bool = throwable instanceof OnErrorNotImplementedException
                    || throwable instanceof MissingBackpressureException
                    || throwable instanceof IllegalStateException
                    || throwable instanceof NullPointerException
                    || throwable instanceof IllegalArgumentException
                    || throwable instanceof CompositeException;
            if (!bool) {
                error = new UndeliverableException(throwable);
            } else {
                error = throwable;
            }
        }
        error.printStackTrace();
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }

    /**
     * Decodes s into image bytes and scales the bitmap from 480 dpi to the device density, so a
     * 240-dpi device gets half the size. Any failure returns null, and the stream is always
     * closed.
     */
    public static BitmapDrawable decodeBitmapDrawable(String s, Context context) {
        ByteArrayInputStream bitmapStream = null;
        BitmapDrawable drawable = null;
        try {
            bitmapStream = new ByteArrayInputStream(com.alipay.sdk.m.p.a.Il(s));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDensity = 480;
            options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
            Bitmap bitmap = BitmapFactory.decodeStream(bitmapStream, null, options);
            drawable = new BitmapDrawable(context.getResources(), bitmap);
        } catch (Throwable th) {
        } finally {
            if (bitmapStream != null) {
                try {
                    bitmapStream.close();
                } catch (Throwable th2) {
                }
            }
        }
        return drawable;
    }

    /**
     * Stores the record's JSON, encrypted, under the statistic record key; failures are logged and
     * not rethrown.
     */
    public static synchronized void saveStatRecord(Context context, Sp record) {
        try {
            AppUtil.putEncryptedString(context, (com.alipay.sdk.m.w.a) null, "alipay_cashier_statistic_record", record.toJson());
        }
        catch(Throwable throwable) {
            CurrentAppHelper.logThrowable(throwable);
        }
    }

    /**
     * Picks every fourth character of the literal, at indexes 0, 4, … 56, giving a 15-character
     * string.
     */
    public static String buildSeedString() {
        String result = new String();
        int i = 0;
        while(true) {
            int limit = 58;
            if(i < limit) {
                result = InterpolationUtil.newBuilder(result).append("idnjfhncnsfuobcnt847y929o449u474w7j3h22aoddc98euk#%&&)*&^%#".charAt(i)).toString();
                i += 4;
                continue;
            }

            break;
        }

        return result;
    }

    /**
     * Removes every entry whose value equals value. The keys are gathered first and removed
     * afterward, so the map is not changed while it is being iterated. On any failure the stored
     * record is replaced by an empty one.
     */
    public static synchronized void removeStatRecord(Context context, String value) {
        CurrentAppHelper.logDebug("RecordPref", "stat remove " + value);
        if(context != null && !TextUtils.isEmpty(((CharSequence)value))) {
            Sp record = CryptoUtils.loadStatRecord(context);
            if(((LinkedHashMap)record.data).isEmpty()) {
                return;
            }

            try {
                ArrayList keys = new ArrayList();
                Iterator iterator = ((LinkedHashMap)record.data).entrySet().iterator();
                while(iterator.hasNext()) {
                    Object entry = iterator.next();
                    if(value.equals(((Map.Entry)entry).getValue())) {
                        keys.add((String) ((Map.Entry)entry).getKey());
                    }
                }

                iterator = keys.iterator();
                while(iterator.hasNext()) {
                    ((LinkedHashMap)record.data).remove(((String)iterator.next()));
                }

                CryptoUtils.saveStatRecord(context, record);
                keys.size();
                return;
            }
            catch(Throwable throwable) {
                CurrentAppHelper.logThrowable(throwable);
                ((LinkedHashMap)record.data).size();
                CryptoUtils.saveStatRecord(context, new Sp());
                return;
            }
        }

        return;
    }

    /**
     * A missing or empty stored value gives an empty record, and so does a parse failure, which is
     * logged.
     */
    public static synchronized Sp loadStatRecord(Context context) {
        try {
            String recordString = AppUtil.getEncryptedString(context, null, "alipay_cashier_statistic_record", null);
            if (TextUtils.isEmpty(recordString)) {
                return new Sp();
            }
            return new Sp(recordString);
        } catch (Throwable e) {
            CurrentAppHelper.logThrowable(e);
        }
        return new Sp();
    }

    /**
     * Uses recordId as the key, or a random UUID when it is empty, so each id holds one operation
     * code. A record holding more than 20 entries is cleared before the insert, which keeps it at
     * 21 entries at most.
     */
    public static synchronized void appendStatRecord(Context context, String operationCode, String recordId) {
        CurrentAppHelper.logDebug("RecordPref", "stat append " + recordId + " , " + operationCode);
        if(context != null && !TextUtils.isEmpty(((CharSequence)operationCode))) {
            String key = !TextUtils.isEmpty(((CharSequence)recordId)) ? recordId : UUID.randomUUID().toString();
            Sp statRecord = CryptoUtils.loadStatRecord(context);
            if(((LinkedHashMap) statRecord.data).size() > 20) {
                ((LinkedHashMap) statRecord.data).clear();
            }
            ((LinkedHashMap) statRecord.data).put(key, operationCode);
            CryptoUtils.saveStatRecord(context, statRecord);
            return;
        }
        return;
    }

    /**
     * Returns "" both when the map is null and when the key is missing or maps to null.
     */
    public static String getOrEmpty(String key, Map map) {
        if (map == null) {
            return "";
        }
        String value = (String) map.get(key);
        if (value == null) {
            return "";
        }
        return value;
    }

    /**
     * Keeps one statistic under its key in the private "statistic_stash" preferences until it is
     * sent.
     */
    public static synchronized void writeStash(Context context, String key, String data) {
        // apply writes asynchronously, and a second write under the same key replaces the first.
        context.getSharedPreferences("statistic_stash", Context.MODE_PRIVATE).edit().putString(key, data).apply();
    }

    // throws a NullPointerException while no session manager is set
    public static void checkSessionManager() {
        sessionManager.getClass();
    }
}
