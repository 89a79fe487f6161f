/*
 * Multi-role helper whose three untyped fields mean different things depending on the constructor.
 * Each method casts them to the types its role needs, so calling one on an instance built for
 * another role fails with ClassCastException or NullPointerException. Roles include reading styled
 * attributes from a Context and TypedArray, calling a public method found by reflection, and
 * deciding night mode from location and sun times. Others update scroll indicators and report a
 * login result.
 */
package com.privetra.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.privetra.account.entity.UserEntity;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

import okio.ByteString;

import org.greenrobot.eventbus.NoSubscriberEvent;
import org.jbox2d.common.Vec2;
import org.xmlpull.v1.XmlPullParserException;

public final class WrapperHelper implements ScrollChangeListener {
    public static WrapperHelper instance;
    public Object first;
    public Object second;
    public Object third;

    // The kind selects which set of holders this instance is set up with
    public WrapperHelper(int i) {
        // Kind 6 pairs the default MultipartTypes value and an empty list with the UTF-8 bytes of
        // a random UUID, as the String constructor does with a given string.
        if (i == 6) {
            this.second = MultipartTypes.DEFAULT;
            this.third = new ArrayList();
            this.first = ByteString.encodeUtf8(UUID.randomUUID().toString());
        } else if (i == 9) {
            this.first = new WorldPool(0);
            this.second = new Vec2();
            this.third = new Vec2();
        } else if (i != 8) {
            this.first = new BufferPool(256, 0);
            this.second = new BufferPool(256, 0);
            this.third = new LinearSolverVariable[32];
        }
    }

    /**
     * Throws th unchanged, checked or not. T is erased, so the cast is not checked at run time,
     * and the declared return type lets callers write throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    @Override
    public final void onScrollChanged(NestedScrollView nestedScrollView, int i) {
        // Expects first and second to be Views, set by the three-argument constructor from its
        // second and third arguments.
        ScrollIndicatorHelper.update(nestedScrollView, (View) this.first, (View) this.second);
    }

    /**
     * This and the following TypedArray accessors expect second to hold the array from the
     * (Context, TypedArray) constructor or from obtain.
     */
    public final boolean getBoolean(int i, boolean z) {
        return ((TypedArray) this.second).getBoolean(i, z);
    }

    public final CharSequence getText(int i) {
        return ((TypedArray) this.second).getText(i);
    }

    public final int getResourceIdAt(int i, int i2) {
        return ((TypedArray) this.second).getResourceId(i, i2);
    }

    public final int getDimensionOffset(int i, int i2) {
        return ((TypedArray) this.second).getDimensionPixelOffset(i, i2);
    }

    public final boolean hasValue(int i) {
        return ((TypedArray) this.second).hasValue(i);
    }

    public final int getDimensionSize(int i, int i2) {
        return ((TypedArray) this.second).getDimensionPixelSize(i, i2);
    }

    /**
     * After recycle the TypedArray must not be read again, so call it last.
     */
    public final void recycle() {
        ((TypedArray) this.second).recycle();
    }

    public final int getInt(int i, int i2) {
        return ((TypedArray) this.second).getInt(i, i2);
    }

    /**
     * Sets up reflective calls: first is the required return type (null accepts any), second the
     * method name, and third the parameter types given to getMethod.
     */
    public WrapperHelper(Class cls, String str, Class... clsArr) {
        this.first = cls;
        this.second = str;
        this.third = clsArr;
    }

    public final Object invokeMethod(Object[] objArr, Object obj) {
        try {
            Method findMethod = findMethod(obj.getClass());
            if (findMethod != null) {
                try {
                    // An exception from the target arrives as InvocationTargetException and is
                    // rethrown still wrapped, unlike in invokeVoid. The AssertionErrors here also
                    // pass through the outer catch unchanged.
                    return findMethod.invoke(obj, objArr);
                } catch (IllegalAccessException e) {
                    AssertionError assertionError = new AssertionError("Unexpectedly could not call: " + findMethod);
                    assertionError.initCause(e);
                    throw assertionError;
                }
            } else {
                throw new AssertionError("Method " + ((String) this.second) + " not supported for object " + obj);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Only public methods whose return type fits the expected one are accepted
    public final Method findMethod(Class cls) {
        // A null name returns null without a lookup. getMethod searches the public methods of cls
        // and its supertypes by exact parameter types, and its NoSuchMethodException maps to null.
        String str = (String) this.second;
        Method method = null;
        if (str != null) {
            Method method2;
            try {
                method2 = cls.getMethod(str, (Class[]) this.third);
                if ((method2.getModifiers() & 1) == 0) {
                    method2 = null;
                }
            } catch (NoSuchMethodException unused) {
                method2 = null;
            }
            if (method2 != null) {
                Class cls2 = (Class) this.first;
                // With CharSequence as first, a method returning String is accepted and one
                // returning Object yields null. A primitive return type such as int fails any
                // reference type.
                if (cls2 != null && !cls2.isAssignableFrom(method2.getReturnType())) {
                    return method;
                }
            }
            method = method2;
        }
        return method;
    }

    /**
     * Returns null with no callback when attribute i has no resource or the context is restricted.
     * Otherwise it reports success, or failure code -3, through noSubscriberEvent, and returns the
     * Typeface or null. XML family resources return whatever FontRegistry.createFromFamily
     * returns.
     */
    public final Typeface loadFontResource(int i, int i2, NoSubscriberEvent noSubscriberEvent) {
        int resourceId = ((TypedArray) this.second).getResourceId(i, 0);
        Typeface typeface = null;
        if (resourceId == 0) {
            return null;
        }
        // third is reused as a scratch TypedValue created on first use, so it must be null or a
        // TypedValue, as the (Context, TypedArray) constructor leaves it.
        if (((TypedValue) this.third) == null) {
            this.third = new TypedValue();
        }
        Context context = (Context) this.first;
        TypedValue typedValue = (TypedValue) this.third;
        if (!context.isRestricted()) {
            Resources resources = context.getResources();
            resources.getValue(resourceId, typedValue, true);
            CharSequence charSequence = typedValue.string;
            if (charSequence == null) {
                throw new Resources.NotFoundException("Resource \"" + resources.getResourceName(resourceId) + "\" (" + Integer.toHexString(resourceId) + ") is not a Font: " + typedValue);
            }
            String path = charSequence.toString();
            // Only paths under res/ are loaded; other paths fail with -3 and return null.
            if (!path.startsWith("res/")) {
                noSubscriberEvent.callbackFailAsync(-3, null);
            } else {
                android.util.LruCache<String, Typeface> cache = FontRegistry.cache;
                Typeface loaded = cache.get(FontRegistry.cacheKey(resources, resourceId, i2));
                if (loaded != null) {
                    noSubscriberEvent.callbackSuccessAsync(loaded, null);
                } else {
                    try {
                        if (path.toLowerCase().endsWith(".xml")) {
                            EntryGroup family = DebugLog.parseFontFamily(resources.getXml(resourceId), resources);
                            if (family == null) {
                                noSubscriberEvent.callbackFailAsync(-3, null);
                                return typeface;
                            }
                            return FontRegistry.createFromFamily(context, family, resources, resourceId, i2, noSubscriberEvent);
                        }
                        loaded = FontRegistry.instance.loadFromResource(context, resources, resourceId, path, i2);
                        if (loaded != null) {
                            // Only successful loads are cached, so a failed font is retried on the
                            // next call.
                            cache.put(FontRegistry.cacheKey(resources, resourceId, i2), loaded);
                        }
                        if (loaded != null) {
                            noSubscriberEvent.callbackSuccessAsync(loaded, null);
                        } else {
                            noSubscriberEvent.callbackFailAsync(-3, null);
                        }
                    } catch (XmlPullParserException | IOException unused) {
                        noSubscriberEvent.callbackFailAsync(-3, null);
                        return typeface;
                    }
                }
                typeface = loaded;
            }
        }
        return typeface;
    }

    /**
     * Like invokeMethod but without a result. A missing method or an IllegalAccessException does
     * nothing. A target exception is unwrapped: RuntimeExceptions are rethrown as they are, and
     * others are wrapped in an AssertionError with the cause.
     */
    public final void invokeVoid(Object[] objArr, Object obj) {
        try {
            Method findMethod = findMethod(obj.getClass());
            if (findMethod != null) {
                try {
                    findMethod.invoke(obj, objArr);
                } catch (IllegalAccessException unused) {
                }
            }
        } catch (InvocationTargetException e) {
            Throwable targetException = e.getTargetException();
            if (targetException instanceof RuntimeException) {
                throw ((RuntimeException) targetException);
            }
            AssertionError assertionError = new AssertionError("Unexpected exception");
            assertionError.initCause(targetException);
            throw assertionError;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Needs the (Context, LocationManager) constructor. The cached flag holds until its timestamp
     * passes. After that, the newer of the network and GPS last-known fixes, each read only with
     * its permission, drives the sun time calculation.
     */
    public final boolean isNightMode() {
        TimedFlag timedFlag = (TimedFlag) this.third;
        long j = timedFlag.timestamp;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (j > currentTimeMillis2) {
            return timedFlag.pending;
        }
        Location location = null;
        Location lastKnownLocation;
        if (PermissionUtil.checkSelfPermission((Context) this.first, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            try {
                if (((LocationManager) this.second).isProviderEnabled("network")) {
                    lastKnownLocation = ((LocationManager) this.second).getLastKnownLocation("network");
                } else {
                    lastKnownLocation = null;
                }
            } catch (Exception e) {
                lastKnownLocation = null;
            }
        } else {
            lastKnownLocation = null;
        }
        if (PermissionUtil.checkSelfPermission((Context) this.first, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            try {
                if (((LocationManager) this.second).isProviderEnabled("gps")) {
                    location = ((LocationManager) this.second).getLastKnownLocation("gps");
                }
            } catch (Exception e) {
            }
        }
        // The GPS fix wins when it is the only one or strictly newer; on equal times the network
        // fix is kept.
        if (location != null && lastKnownLocation != null ? location.getTime() > lastKnownLocation.getTime() : location != null) {
            lastKnownLocation = location;
        }
        if (lastKnownLocation != null) {
            TimedFlag timedFlag2 = (TimedFlag) this.third;
            long currentTimeMillis = System.currentTimeMillis();
            if (SunTimesCalculator.instance == null) {
                SunTimesCalculator.instance = new SunTimesCalculator();
            }
            SunTimesCalculator calculator = SunTimesCalculator.instance;
            // Sunrise, sunset and the flag (state 1) come from today's run; tomorrow's run
            // supplies only its sunrise. 86400000 ms is one day.
            calculator.calculate(currentTimeMillis - 86400000L, lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
            calculator.calculate(currentTimeMillis, lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
            boolean z = calculator.state == 1;
            long j2 = calculator.sunrise;
            long j3 = calculator.sunset;
            calculator.calculate(currentTimeMillis + 86400000L, lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
            long j4 = calculator.sunrise;
            // Keep the result until the next sunrise or sunset, or half a day without sun times
            long nextUpdate;
            if (j2 == -1L || j3 == -1L) {
                nextUpdate = currentTimeMillis + 43200000L;
            } else {
                // Set one minute past the chosen event. For example, at 20:00 with sunset at
                // 18:30, it expires a minute after tomorrow's sunrise; before sunrise it uses
                // today's sunrise.
                nextUpdate = (currentTimeMillis > j3 ? j4 + 0L : currentTimeMillis > j2 ? j3 + 0L : j2 + 0L) + 60000L;
            }
            timedFlag2.pending = z;
            timedFlag2.timestamp = nextUpdate;
            // timedFlag and timedFlag2 are the same object, so this returns the value just stored.
            return timedFlag.pending;
        }
        // With no fix, the hour of day decides: 5 and 22 count as night, 6 and 21 do not. Nothing
        // is cached here, so the next call tries location again.
        int i = Calendar.getInstance().get(11);
        return i < 6 || i >= 22;
    }

    /**
     * A non-zero resource id goes through DrawableResolver with the stored Context; an inline
     * value or id 0 falls back to the TypedArray.
     */
    public final Drawable getDrawable(int i) {
        if (((TypedArray) this.second).hasValue(i)) {
            int resourceId = ((TypedArray) this.second).getResourceId(i, 0);
            if (resourceId != 0) {
                return DrawableResolver.getDrawable((Context) this.first, resourceId);
            }
        }
        return ((TypedArray) this.second).getDrawable(i);
    }

    /**
     * Same lookup as getDrawable, but a null from DrawableResolver also falls back to the
     * TypedArray.
     */
    public final ColorStateList getColorStateList(int i) {
        if (((TypedArray) this.second).hasValue(i)) {
            int resourceId = ((TypedArray) this.second).getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = DrawableResolver.getColorStateList((Context) this.first, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return ((TypedArray) this.second).getColorStateList(i);
    }

    /**
     * Unlike getDrawable there is no TypedArray fallback: a missing attribute or id 0 returns
     * null.
     */
    public final Drawable getSupportDrawable(int i) {
        if (!((TypedArray) this.second).hasValue(i)) {
            return null;
        }
        int resourceId = ((TypedArray) this.second).getResourceId(i, 0);
        if (resourceId != 0) {
            return DrawableManager.get().getDrawable((Context) this.first, resourceId, true);
        }
        return null;
    }

    public WrapperHelper(String str) {
        this.second = MultipartTypes.DEFAULT;
        this.third = new ArrayList();
        this.first = ByteString.encodeUtf8(str);
    }

    /**
     * Arguments are stored rotated: obj goes to third, obj2 to first and obj3 to second, the order
     * onScrollChanged and handleLoginResult read.
     */
    public WrapperHelper(Object obj, Object obj2, Object obj3) {
        this.third = obj;
        this.first = obj2;
        this.second = obj3;
    }

    public WrapperHelper(Context context, LocationManager locationManager) {
        this.third = new TimedFlag();
        this.first = context;
        this.second = locationManager;
    }

    /**
     * third stays null here, as loadFontResource requires before its first call.
     */
    public WrapperHelper(Context context, TypedArray typedArray) {
        this.first = context;
        this.second = typedArray;
    }

    /**
     * Uses default style resource 0; the caller owns the TypedArray and must call recycle when
     * done.
     */
    public static WrapperHelper obtain(Context context, AttributeSet attributeSet, int[] iArr, int i) {
        return new WrapperHelper(context, context.obtainStyledAttributes(attributeSet, iArr, i, 0));
    }

    /**
     * Expects a LoginCallback in first, a Context in second and a QqLoginProvider in third. The
     * user is stored on the provider before complete runs. Each listed code, or its paired
     * neighbour such as 1001 with 1000, selects a string resource to toast; any other code, such
     * as 1500, shows nothing.
     */
    public final void handleLoginResult(int i, UserEntity userEntity) {
        LoginCallback loginCallback = (LoginCallback) this.first;
        ((QqLoginProvider) this.third).user = userEntity;
        loginCallback.complete();
        int i2 = 0;
        if (i == 1000 || i == 1001) {
            i2 = 2131623986;
        } else if (i == 2000 || i == 2001) {
            i2 = 2131623988;
        } else if (i == 2100 || i == 2101) {
            i2 = 2131623989;
        } else if (i == 3000) {
            i2 = 2131623987;
        }
        if (i2 != 0) {
            AppUtil.showDefaultToast((Context) this.second, ((Context) this.second).getString(i2));
        }
    }
}
