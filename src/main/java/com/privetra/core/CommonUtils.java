/*
 * Static helpers grouped by concern rather than working as one pipeline. parsePathData turns
 * SVG-style path text into PathSegment arrays, which createPathFromData, copyPathData and
 * isSameShape then consume. jsonArrayToList and jsonObjectToMap call each other to turn nested
 * JSON into plain lists and maps. The rest are standalone: an encrypted persistent counter, zip
 * extraction, ConstraintWidget helpers, package and OS checks, and result-string builders. The
 * only state they share is the static fields of other classes that some helpers read or set, such
 * as ApkUpdater and IdentifierIdClient.
 */
package com.privetra.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.ConstraintWidget$DimensionBehaviour;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.repackage.com.vivo.identifier.IdentifierIdObserver;

public abstract class CommonUtils {
    public static final boolean[] flags = new boolean[3];
    public static boolean isReady = false;
    public static String cachedName;
    /**
     * Volatile, so a value written on one thread is seen by readers on other threads.
     */
    public static volatile String cachedOaid;
    public static volatile String cachedAdId;
    
    
    /**
     * Synchronized on the class, so two callers cannot read the same value and both store the same
     * increment. A missing, empty or unparsable value counts as 0, so the first call returns 1; a
     * stored "41" becomes "42". A failed write is swallowed, and the incremented value is still
     * returned.
     */
    public static synchronized long incrementStoredCounter(Context context, String key) {
        long currentValue = 0L;
        try {
            String value = ComponentBase.getEncryptedString(context, null, key, null);
            if (!TextUtils.isEmpty(value)) {
                currentValue = Long.parseLong(value);
            }
        } catch (Throwable ignored) {
        }
        long updatedValue = currentValue + 1;
        try {
            ComponentBase.putEncryptedString(context, null, key, Long.toString(updatedValue));
        } catch (Throwable ignored) {
        }
        return updatedValue;
    }
    
    /**
     * Pads the package name with '0' characters and cuts it to exactly 24 characters. For example,
     * "a.b.c" (5 chars) gains 19 zeros, and longer names are truncated. A failed lookup is logged
     * and falls back to an empty name, giving 24 zeros.
     */
    public static String getPackageNameKey() {
        String packageName;
        try {
            packageName = com.alipay.sdk.m.x.a.I.getApplicationContext().getPackageName();
        } catch (Throwable throwable) {
            CurrentAppHelper.logException(throwable);
            packageName = "";
        }
        String padding = "0000000000000000000000000000";
        return (packageName + padding).substring(0, 24);
    }
    
    /**
     * Splits the text at each letter other than e/E. Each piece becomes one PathSegment holding
     * its command letter and its parsed numbers. For example, "M1 2z" yields M [1, 2] and then z
     * []. A number that cannot be parsed raises a RuntimeException naming the bad segment.
     */
    public static PathSegment[] parsePathData(String pathDataString) {
        if (pathDataString == null) {
            return null;
        }
        
        ArrayList<PathSegment> segments = new ArrayList<>();
        int currentIndex = 0;
        
        // Starts at 1 because character 0 is taken as the first segment's command, so the scan
        // looks for the next one.
        int index = 1;
        while (index < pathDataString.length()) {
            // Skip numbers/values until we find a command character
            while (index < pathDataString.length()) {
                char ch = pathDataString.charAt(index);
                // The product of the differences is <= 0 exactly when ch lies between 'A' and 'Z'
                // (or 'a' and 'z') inclusive.
                boolean isCommandChar = ((ch - 'Z') * (ch - 'A') <= 0) ||
                        ((ch - 'z') * (ch - 'a') <= 0);
                // e/E are exponent markers inside numbers such as 1e-3, so they must not split a
                // segment.
                if (isCommandChar && ch != 'e' && ch != 'E') {
                    break;
                }
                index++;
            }
            
            String segmentStr = pathDataString.substring(currentIndex, index);
            segmentStr = segmentStr.trim();
            
            if (segmentStr.length() > 0) {
                char command = segmentStr.charAt(0);
                float[] values;
                
                // Close commands carry no numbers, so their text is not scanned.
                if (command == 'z' || command == 'Z') {
                    values = new float[0];
                } else {
                    try {
                        // Sized to the segment length as an upper bound, since each number takes
                        // at least one character; copyFloats trims it to valueCount below.
                        float[] floatValues = new float[segmentStr.length()];
                        int valueCount = 0;
                        boolean endValue = false;
                        boolean endWord = false;
                        int segmentLength = segmentStr.length();
                        
                        int i = 1;
                        while (i < segmentLength) {
                            // Find the end of the next number
                            endWord = false;
                            endValue = false;
                            int wordStart = i;
                            boolean hasDot = false;
                            boolean hasExponent = false;
                            
                            while (wordStart < segmentStr.length()) {
                                char ch = segmentStr.charAt(wordStart);
                                switch (ch) {
                                    case ' ':
                                    case ',':
                                        endWord = true;
                                        hasExponent = false;
                                        break;
                                    // A '-' that is not the first character and does not follow an
                                    // exponent starts the next number. "L-1-2" parses as -1 and
                                    // -2, while "1e-5" stays one number.
                                    case '-':
                                        if (wordStart != i && !hasExponent) {
                                            endWord = true;
                                            endValue = true;
                                        }
                                        hasExponent = false;
                                        break;
                                    // A second '.' starts a new number, so "0.5.5" gives 0.5 and
                                    // .5.
                                    case '.':
                                        if (!hasDot) {
                                            hasDot = true;
                                            hasExponent = false;
                                        } else {
                                            endWord = true;
                                            endValue = true;
                                            hasExponent = false;
                                        }
                                        break;
                                    case 'e':
                                    case 'E':
                                        hasExponent = true;
                                        break;
                                    default:
                                        hasExponent = false;
                                        break;
                                }
                                
                                if (endWord) {
                                    break;
                                }
                                wordStart++;
                            }
                            
                            // Skips empty words, such as those between a comma and a following
                            // space.
                            if (i < wordStart) {
                                floatValues[valueCount] = Float.parseFloat(segmentStr.substring(i, wordStart));
                                valueCount++;
                            }
                            
                            // When the next number began at the terminator ('-' or '.'), i stays
                            // on it so that character is kept; a separator is stepped over
                            // instead.
                            if (endValue) {
                                i = wordStart;
                            } else {
                                i = wordStart + 1;
                            }
                        }
                        
                        values = copyFloats(floatValues, valueCount);
                    } catch (NumberFormatException e) {
                        throw new RuntimeException(InterpolationUtil.concat("error in parsing \"",
                                segmentStr, "\""), e);
                    }
                }
                
                PathSegment segment = new PathSegment(segmentStr.charAt(0), values);
                segments.add(segment);
            }
            
            currentIndex = index;
            index++;
        }
        
        // After the loop, a final one-character segment such as a trailing "z" has not been added
        // yet. "M1 2z" leaves currentIndex on 'z' with a span of 1, so it is added here. A path
        // ending in numbers has currentIndex equal to the length and adds nothing. Empty text
        // returns an empty array.
        index = index - currentIndex;
        if (index == 1 && currentIndex < pathDataString.length()) {
            PathSegment segment = new PathSegment(pathDataString.charAt(currentIndex),
                    new float[0]);
            segments.add(segment);
        }
        
        return segments.toArray(new PathSegment[segments.size()]);
    }
    
    /**
     * Produces "resultStatus={1};memo={ok};result={x}" for (1, "ok", "x"); a null memo or result
     * is appended as "null".
     */
    public static String buildResultString(int resultStatus, String memo, String result) {
        StringBuilder sb = new StringBuilder();
        sb.append("resultStatus={").append(resultStatus).append("};");
        sb.append("memo={").append(memo).append("};");
        sb.append("result={").append(result).append("}");
        return sb.toString();
    }
    
    /**
     * Returns null for a null context. Otherwise the first call creates the shared client under a
     * lock on its class, then the ApkUpdater. Later calls return the same instance, and their
     * context and tag are not used.
     */
    public static ApkUpdater getSingletonInstance(Context context, String tag) {
        if (context == null) {
            return null;
        }
        
        if (ApkUpdater.instance == null) {
            com.alipay.sdk.m.h0.c client;
            synchronized (com.alipay.sdk.m.h0.c.class) {
                if (com.alipay.sdk.m.h0.c.I == null) {
                    com.alipay.sdk.m.h0.c.I = new com.alipay.sdk.m.h0.c(context, tag);
                }
                client = com.alipay.sdk.m.h0.c.I;
            }
            
            ApkUpdater.client = client;
            ApkUpdater.instance = new ApkUpdater();
        }
        
        return ApkUpdater.instance;
    }
    
    /**
     * Prefers resolving the attribute's resource id through DrawableResolver. It falls back to the
     * TypedArray's own conversion when there is no resource id or that lookup gives null, for
     * example for a literal color value.
     */
    public static ColorStateList resolveColorStateList(Context context, TypedArray attributes, int index) {
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = DrawableResolver.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return attributes.getColorStateList(index);
    }
    
    /**
     * Returns a new array of exactly length elements, copying the first min(length, array.length).
     * copyFloats([1,2,3], 2) gives [1,2], and a length of 5 gives [1,2,3,0,0]. A negative length
     * throws IllegalArgumentException.
     */
    public static float[] copyFloats(float[] array, int length) {
        if (length < 0) {
            throw new IllegalArgumentException();
        }
        int originalLength = array.length;
        if (originalLength < 0) {
            throw new ArrayIndexOutOfBoundsException();
        }
        
        int copyLength = length - 0;
        int srcLength = originalLength - 0;
        int actualLength = Math.min(copyLength, srcLength);
        float[] result = new float[copyLength];
        System.arraycopy(array, 0, result, 0, actualLength);
        return result;
    }
    
    /**
     * True only when the given store package is installed and Build.DISPLAY starts with "System".
     */
    public static boolean isSystemZhuoyiStore(Context context) {
        if (!isPackageInstalled(context, "com.zhuoyi.appstore.lite")) {
            return false;
        }
        
        String display = Build.DISPLAY;
        return display != null && display.startsWith("System");
    }
    
    /**
     * The build time is read as epoch milliseconds from a string resource; a parse failure leaves
     * 0, so the difference is large and the result is false. The build counts as recent when less
     * than 172800000 ms (48 hours) have passed.
     */
    public static boolean isRecentBuild(Context context) {
        long buildTime = 0L;
        try {
            buildTime = Long.parseLong(context.getString(R.string.nk));
        } catch (Throwable ignored) {
        }
        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - buildTime;
        boolean isRecent = timeDiff < 172800000L;
        String format = "buildTime: %s, now: %s, det: %s, ret: %s";
        Object[] args = new Object[]{buildTime, currentTime, timeDiff, isRecent};
        String.format(format, args);
        return isRecent;
    }
    
    /**
     * Acts only when there is a connection and the editor has no hint. It then follows getParent()
     * upward until it reaches a parent that is not a View.
     */
    public static void findRootViewParent(InputConnection inputConnection,
                                          EditorInfo editorInfo, View view) {
        if (inputConnection != null) {
            CharSequence hint = editorInfo.hintText;
            if (hint == null) {
                ViewParent parent = view.getParent();
                while (parent instanceof View) {
                    parent = parent.getParent();
                }
            }
        }
    }
    
    /**
     * True only when the given dimension is MATCH_CONSTRAINT, dimensionRatio is zero and that
     * dimension's match-constraint default, minimum and maximum are all zero.
     */
    public static boolean isSimpleMatchConstraint(int dimension, ConstraintWidget widget) {
        ConstraintWidget$DimensionBehaviour behaviour = widget.dimensionBehaviours[dimension];
        if (behaviour != ConstraintWidget$DimensionBehaviour.MATCH_CONSTRAINT) {
            return false;
        }
        
        if (widget.dimensionRatio != 0.0f) {
            return false;
        } else {
            // Dimension 0 is checked against the width fields; any other value is checked against
            // the height fields.
            if (dimension == 0) {
                if (widget.matchConstraintDefaultWidth != 0) {
                    return false;
                }
                if (widget.matchMinWidth != 0 || widget.matchConstraintMaxWidth != 0) {
                    return false;
                }
            } else {
                if (widget.matchConstraintDefaultHeight != 0) {
                    return false;
                }
                if (widget.matchMinHeight != 0 || widget.matchConstraintMaxHeight != 0) {
                    return false;
                }
            }
        }
        
        return true;
    }
    
    /**
     * Returns only the encoded path plus "?query", with no scheme or host: path "/a/b" and query
     * "x=1" give "/a/b?x=1". With a null query, only the path is returned.
     */
    public static String buildUrlWithQuery(okhttp3.HttpUrl urlBuilder) {
        String baseUrl = urlBuilder.encodedPath();
        String query = urlBuilder.encodedQuery();
        if (query != null) {
            baseUrl = baseUrl + "?" + query;
        }
        return baseUrl;
    }
    
    /**
     * A dimension's start and end anchors sit at indices 2*d and 2*d+1; d = 1 uses 2 and 3. The
     * end is chained to the start with offset getLength(d), so it follows whatever the start
     * resolves to.
     */
    public static void linkDimensionChain(ConstraintWidget widget, int dimensionIndex, int freedomOffset) {
        WidgetAnchor[] anchors = widget.listAnchors;
        WidgetAnchor startAnchor = anchors[dimensionIndex * 2];
        SolverAnchor startSolverAnchor = startAnchor.resolutionNode;
        // For either dimension, the start is resolved against the parent's left anchor, offset by
        // freedomOffset.
        startSolverAnchor.dependency = widget.parent.leftAnchor.resolutionNode;
        startSolverAnchor.position = freedomOffset;
        startSolverAnchor.state = 1;
        
        WidgetAnchor endAnchor = widget.listAnchors[dimensionIndex * 2 + 1];
        SolverAnchor endSolverAnchor = endAnchor.resolutionNode;
        endSolverAnchor.dependency = startAnchor.resolutionNode;
        endSolverAnchor.position = widget.getLength(dimensionIndex);
        // Writes the same node as endSolverAnchor, marking the end resolved like the start.
        widget.listAnchors[dimensionIndex * 2 + 1].resolutionNode.state = 1;
    }
    
    /**
     * Converts nested arrays and objects recursively through jsonObjectToMap. Other values,
     * including the JSONObject.NULL sentinel, are added as they are. A null array gives an empty
     * list.
     */
    public static ArrayList jsonArrayToList(JSONArray jsonArray) throws JSONException {
        ArrayList<Object> list = new ArrayList<>();
        if (jsonArray == null) {
            return list;
        }
        
        for (int i = 0; i < jsonArray.length(); i++) {
            final Object value = jsonArray.get(i);
            final Object element;
            if (value instanceof JSONArray) {
                element = jsonArrayToList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                element = jsonObjectToMap((JSONObject) value);
            } else {
                element = value;
            }
            list.add(element);
        }
        return list;
    }
    
    /**
     * Keys that are empty are skipped. Nested values are converted through jsonArrayToList or
     * recursively. A null object gives an empty map.
     */
    public static HashMap jsonObjectToMap(JSONObject jsonObject) throws JSONException {
        final HashMap<String, Object> map = new HashMap<>();
        if (jsonObject != null && jsonObject.keys() != null) {
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                Object value = jsonObject.get(key);
                // JSONObject.NULL is not Java null, so JSON nulls pass this check and are stored
                // as the sentinel.
                if (value == null) {
                    continue;
                }
                final Object element;
                if (value instanceof JSONArray) {
                    element = jsonArrayToList((JSONArray) value);
                } else if (value instanceof JSONObject) {
                    element = jsonObjectToMap((JSONObject) value);
                } else {
                    element = value;
                }
                map.put(key, element);
            }
        }
        return map;
    }
    
    /**
     * The result field is left empty; the status and memo come from the object looked up for
     * CANCELED.
     */
    public static String getCanceledResult() {
        com.alipay.sdk.m.l.c payResult = com.alipay.sdk.m.l.c.a(com.alipay.sdk.m.l.c.CANCELED.b());
        return buildResultString(payResult.b(), payResult.a(), "");
    }
    
    /**
     * Extracts every entry under targetDirectory, creating that directory first. Files that
     * already exist are overwritten. Both streams are closed on success or failure.
     */
    public static void unzipFile(String sourceFilePath, String targetDirectory) throws IOException {
        File destDestDir = new File(targetDirectory);
        if (!destDestDir.exists() && !destDestDir.mkdirs()) {
            throw new IOException("Failed to create destination directory: " + targetDirectory);
        }
        
        try (FileInputStream fileInputStream = new FileInputStream(sourceFilePath);
             ZipInputStream zipInputStream = new ZipInputStream(fileInputStream)) {
            ZipEntry zipEntry;
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                File entryDestFile = new File(destDestDir, zipEntry.getName());
                // Rejects any entry whose canonical path falls outside the target directory, such
                // as "../x". Because a separator is required after the prefix, an entry that
                // resolves to the directory itself is also rejected.
                if (!entryDestFile.getCanonicalPath().startsWith(
                        destDestDir.getCanonicalPath() + File.separator)) {
                    throw new IOException("Zip entry is trying to escape the target directory: "
                            + zipEntry.getName());
                }
                
                if (zipEntry.isDirectory()) {
                    if (!entryDestFile.isDirectory() && !entryDestFile.mkdirs()) {
                        throw new IOException("Failed to create directory: "
                                + entryDestFile.getAbsolutePath());
                    }
                } else {
                    File parentDir = entryDestFile.getParentFile();
                    if (!parentDir.isDirectory() && !parentDir.mkdirs()) {
                        throw new IOException("Failed to create parent directory: "
                                + parentDir.getAbsolutePath());
                    }
                    try (FileOutputStream fileOutputStream = new FileOutputStream(entryDestFile)) {
                        byte[] buffer = new byte[1024];
                        int bytesRead;
                        // read returns -1 at the end of the current entry, which ends this loop
                        // before the next entry is opened.
                        while ((bytesRead = zipInputStream.read(buffer)) > 0) {
                            fileOutputStream.write(buffer, 0, bytesRead);
                        }
                    }
                }
                zipInputStream.closeEntry();
            }
        }
    }
    
    /**
     * Returns null unless IdentifierIdClient.isSupported is set. A value already in
     * IdentifierIdClient.oaid is returned without further calls.
     */
    public static String getVivoOaid(Context context) {
        // Makes sure the client is created with this context before its static fields are read.
        IdentifierIdClient.getInstance(context).getClass();
        String oaid = null;
        if (IdentifierIdClient.isSupported) {
            oaid = IdentifierIdClient.oaid;
            if (oaid == null) {
                // When no value is cached, the client is queried and the field is read again
                // below; it can still be null.
                IdentifierIdClient.queryId(0, null);
                // Register the OAID observer only once
                if (IdentifierIdClient.oaidObserver == null) {
                    Context appContext = IdentifierIdClient.context;
                    IdentifierIdClient.oaidObserver = new IdentifierIdObserver(IdentifierIdClient.instance, 0, 0);
                    // Registered with notifyForDescendants true, so changes below that URI reach
                    // the observer.
                    appContext.getContentResolver().registerContentObserver(
                            Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"), true,
                            IdentifierIdClient.oaidObserver);
                }
                oaid = IdentifierIdClient.oaid;
            }
        }
        return oaid;
    }
    
    /**
     * Returns a new array, with each slot holding a new PathSegment built from the matching input
     * element; null input gives null.
     */
    public static PathSegment[] copyPathData(PathSegment[] pathData) {
        if (pathData == null) {
            return null;
        }
        PathSegment[] copy = new PathSegment[pathData.length];
        for (int i = 0; i < pathData.length; i++) {
            copy[i] = new PathSegment(pathData[i]);
        }
        return copy;
    }
    
    /**
     * Big-endian: 0x01020304 gives {1, 2, 3, 4}. For negative input, % 256 and the sign-extending
     * shift still leave the correct low byte in each slot, so -1 gives four 0xFF bytes.
     */
    public static byte[] intToBytes(int value) {
        int result = value;
        byte[] bytes = new byte[4];
        int index = bytes.length - 1;
        bytes[index] = (byte) (result % 256);
        result >>= 8;
        index--;
        bytes[index] = (byte) (result % 256);
        result >>= 8;
        index--;
        bytes[index] = (byte) (result % 256);
        result >>= 8;
        index--;
        bytes[index] = (byte) (result % 256);
        return bytes;
    }
    
    /**
     * Compares only the number of segments, each command letter and each parameter count; the
     * parameter values are ignored. A null on either side gives false.
     */
    public static boolean isSameShape(PathSegment[] pathData1, PathSegment[] pathData2) {
        if (pathData1 == null || pathData2 == null) {
            return false;
        }
        
        if (pathData1.length != pathData2.length) {
            return false;
        }
        
        for (int i = 0; i < pathData1.length; i++) {
            if (pathData1[i].command != pathData2[i].command ||
                    pathData1[i].params.length != pathData2[i].params.length) {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Maps a primitive class to its wrapper, for example int to Integer and void to Void; a
     * non-primitive class is returned unchanged. The argument must be a JavaClassContainer, or the
     * cast throws.
     */
    public static final Class getJavaObjectType(MediaControl type) {
        AnimationTask.checkNotNullParameter(type, "$this$javaObjectType");
        Class javaClass = ((JavaClassContainer) type).getJavaClass();
        if (!javaClass.isPrimitive()) {
            return javaClass;
        }
        
        switch (javaClass.getName()) {
            case "double":
                javaClass = Double.class;
                break;
            case "int":
                javaClass = Integer.class;
                break;
            case "byte":
                javaClass = Byte.class;
                break;
            case "char":
                javaClass = Character.class;
                break;
            case "long":
                javaClass = Long.class;
                break;
            case "void":
                javaClass = Void.class;
                break;
            case "boolean":
                javaClass = Boolean.class;
                break;
            case "float":
                javaClass = Float.class;
                break;
            case "short":
                javaClass = Short.class;
                break;
            default:
                break;
        }
        return javaClass;
    }
    
    /**
     * Returns null for null text. Parse errors from parsePathData propagate as they are, while a
     * RuntimeException from toPath is rethrown with the whole path text.
     */
    public static Path createPathFromData(String pathData) {
        Path path = new Path();
        PathSegment[] segments = parsePathData(pathData);
        if (segments != null) {
            try {
                PathSegment.toPath(segments, path);
            } catch (RuntimeException e) {
                throw new RuntimeException(InterpolationUtil.concat("Error in parsing ", pathData), e);
            }
            return path;
        }
        return null;
    }
    
    
    public static boolean isNullOrEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }
    
    /**
     * Only NameNotFoundException maps to false; any other exception from the package manager
     * propagates.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean found = false;
        try {
            PackageManager pm = context.getPackageManager();
            found = pm.getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return found;
    }

    public static boolean isInstalled(Context context, String packageName) {
        return isPackageInstalled(context, packageName);
    }

    /** Restricted until the user agrees to the privacy dialog: no user or device fields are sent. */
    public static boolean isRestricted(Context context) {
        // A missing flag defaults to false, so the result is true until the flag is stored as
        // true.
        return !((android.content.SharedPreferences) com.privetra.qinput.Sp.getInstance(context).value)
                .getBoolean("has_show_private_dialog", false);
    }

    /** Whether the system is HarmonyOS, as its BuildEx brand says. */
    public static boolean isHarmonyOs(Context context) {
        // Reflection is used so that a missing class or method, or any other failure, simply
        // yields false. A null brand becomes "null" and does not match.
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            return "harmony".equalsIgnoreCase(String.valueOf(buildEx.getMethod("getOsBrand").invoke(null)));
        } catch (Throwable e) {
            return false;
        }
    }
}
