/*
 * Gathers several small behaviours behind one object whose fixed mode picks the branch in each
 * method. accept ignores values in mode 18, requests without limit from a Subscription in mode 23
 * and otherwise reports a Throwable; test rejects only in mode 21; isExpectedType checks for
 * NetworkInfo in mode 4 and String elsewhere. a(Context) reads an open device identifier from a
 * source chosen by mode: bound services (7, 10), content providers (8, 9, 11) or a reflected
 * provider otherwise. It returns null when nothing answers. Static helpers build a straight Path
 * and start a loading screen before wrapping a callback.
 */
package androidx.constraintlayout.solver.widgets;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Path;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.view.View;

import com.alipay.sdk.m.c.b;
import com.alipay.sdk.m.m0.f;
import com.alipay.sdk.m.o0.a;
import com.alipay.sdk.m.identifier.c;
import com.privetra.core.ActionRunnable;
import com.privetra.core.CallbackHolder;
import com.privetra.core.CryptoUtils;
import com.privetra.core.CurrentAppHelper;
import com.privetra.core.ErrorConsumer;
import com.privetra.core.ObjectFunction;
import com.privetra.core.ObjectPredicate;
import com.privetra.core.ResultCallback2;
import com.privetra.core.Subscription;
import com.privetra.w.catloading.LoadingActivity;

import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.lang.reflect.Method;

import org.repackage.com.meizu.flyme.openidsdk.OpenId;
import org.repackage.com.meizu.flyme.openidsdk.ValueData;
import org.repackage.com.vivo.identifier.IdentifierIdObserver;

/**
 * One class serves many roles. The int mode selects the behaviour in each method, and the no-arg
 * constructor sets it to 1.
 */
public class Rectangle implements b, ResultCallback2, ErrorConsumer, ObjectFunction, ActionRunnable, ObjectPredicate {
    /**
     * Set once at construction; modes not named in a method's cases take that method's default
     * branch.
     */
    public final int mode;

    public Rectangle(int i) {
        this.mode = i;
    }

    /**
     * Mode 1 appears in no case, so this instance gets every default: the String type check,
     * wrapped error reporting, an accepting predicate, the reflected id lookup and the plain
     * Object toString.
     */
    public Rectangle() {
        this.mode = 1;
    }

    /**
     * Builds a fresh one-segment path, e.g. (0, 0, 10, 0) yields a 10-unit horizontal line; each
     * call allocates a new Path.
     */
    public static Path straightPath(float x0, float y0, float x1, float y1) {
        Path p = new Path();
        p.moveTo(x0, y0);
        p.lineTo(x1, y1);
        return p;
    }

    /**
     * A silent call only builds the holder; otherwise the loading activity starts first, marked
     * cancelable, and the shared LoadingActivity.pending counter goes up by one for each such
     * call.
     */
    public static CallbackHolder callbackWithLoading(Context context, boolean silent, ResultCallback2 callback) {
        // Unless silent, show the loading screen first
        if (!silent) {
            Intent intent = new Intent(context, LoadingActivity.class);
            intent.addFlags(268435456);
            intent.putExtra("cancelable", true);
            context.startActivity(intent);
            LoadingActivity.pending++;
        }
        return new CallbackHolder(silent, context, callback);
    }

    /**
     * Null passes in every mode; mode 4 accepts only NetworkInfo and all other modes only String,
     * so Rectangle(4) given "x" returns false while Rectangle(3) returns true.
     */
    public final Boolean isExpectedType(Object value) {
        boolean bool = true;
        switch (this.mode) {
            case 4:
                if (!(value instanceof NetworkInfo) && value != null) {
                    bool = false;
                }
                return bool;
            case 3:
            case 5:
            default:
                if (!(value instanceof String) && value != null) {
                    bool = false;
                }
                return bool;
        }
    }

    /**
     * Assigns the four edges directly in left, top, right, bottom order, e.g. (10, 20, 110, 70)
     * leaves a 100 by 50 view.
     */
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }

    @Override
    public final void accept(Object value) {
        // Mode 18 discards the value, and mode 23 casts it to Subscription and requests
        // Long.MAX_VALUE items, which lifts any demand limit. Mode 20 reports the Throwable
        // unchanged, and every other mode reports it wrapped in OnErrorNotImplementedException.
        // Outside modes 18 and 23, the value must be a Throwable or the cast throws.
        int i = this.mode;
        switch (i) {
            case 18:
                return;
            case 20:
                switch (i) {
                    case 20:
                        CryptoUtils.reportError((Throwable) value);
                        return;
                    default:
                        CryptoUtils.reportError((Throwable) new OnErrorNotImplementedException((Throwable) value));
                        return;
                }
            case 23:
                ((Subscription) value).request(Long.MAX_VALUE);
                return;
            default:
                Throwable error = (Throwable) value;
                switch (i) {
                    case 20:
                        CryptoUtils.reportError(error);
                        return;
                    default:
                        CryptoUtils.reportError((Throwable) new OnErrorNotImplementedException(error));
                        return;
                }
        }
    }

    @Override
    public final Object apply(Object value) {
        // Returns its argument unchanged whatever the mode.
        return value;
    }

    @Override
    public final void onError(Throwable error) {
    }

    @Override
    public final void onReply(String value) {
    }

    public float getTransitionAlpha(View view) {
        // Alpha saved as a view tag, if any
        Float alphaByManager = (Float) view.getTag(2131296521);
        // The stored Float divides the visible alpha, e.g. 0.4 over a stored 0.8 returns 0.5; a
        // view without the tag returns its raw alpha.
        if (alphaByManager != null) {
            return view.getAlpha() / alphaByManager;
        }
        return view.getAlpha();
    }

    @Override
    public final boolean test(Object value) {
        // Only mode 21 rejects; any other mode accepts every value, including null.
        if (this.mode != 21) {
            return true;
        }
        return false;
    }

    @Override // com.alipay.sdk.m.c.b
    public final String a(Context context) {
        String str = null;
        // Each case tries a single identifier source; str starts null and stays null when that
        // source is missing, refuses the bind or throws, since exceptions are swallowed.
        switch (this.mode) {
            case 7:
                // Huawei OpenDeviceIdentifier service
                com.alipay.sdk.m.d.b.b connection = new com.alipay.sdk.m.d.b.b();
                Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
                intent.setPackage("com.huawei.hwid");
                if (context.bindService(intent, connection, 1)) {
                    try {
                        // After a successful bind, the binder comes from connection.I() and
                        // transaction code 1 is sent with the interface token; readException
                        // rethrows a remote failure before the String reply is read.
                        IBinder service = connection.I();
                        Parcel data = Parcel.obtain();
                        Parcel reply = Parcel.obtain();
                        try {
                            data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                            service.transact(1, data, reply, 0);
                            reply.readException();
                            str = reply.readString();
                        } finally {
                            // Parcels go back to the pool on every path out of the transaction.
                            reply.recycle();
                            data.recycle();
                        }
                    } catch (Exception e) {
                    } finally {
                        // Unbinding sits in finally so the connection is released after a success
                        // or a caught exception alike.
                        context.unbindService(connection);
                    }
                }
                return str;
            case 8: {
                // Meizu (Flyme) open id provider
                Context application;
                try {
                    // The reflective handle for ActivityThread.currentApplication is looked up
                    // once, cached in CurrentAppHelper and made accessible, then invoked with a
                    // null receiver as a static method; any failure leaves application null and
                    // skips the query.
                    if (CurrentAppHelper.currentApplication == null) {
                        (CurrentAppHelper.currentApplication = Class.forName("android.app.ActivityThread").getMethod("currentApplication"))
                                .setAccessible(true);
                    }
                    application = (Context) CurrentAppHelper.currentApplication.invoke(null);
                } catch (Exception e) {
                    e.toString();
                    application = null;
                }
                boolean isOpenIdSupport = false;
                if (application != null && f.I().Il(application, false)) {
                    isOpenIdSupport = true;
                }
                if (isOpenIdSupport) {
                    f manager = f.I();
                    Context applicationContext = context.getApplicationContext();
                    OpenId openId = manager.l;
                    if (openId != null) {
                        // A value that openId.I() accepts is reused without a query; otherwise the
                        // provider is queried with openId.l as the single selection argument, and
                        // the fetched value and its time are stored back into openId.
                        if (openId.I()) {
                            str = openId.I_2;
                        } else if (f.I().Il(applicationContext, true)) {
                            Uri uri = Uri.parse("content://com.meizu.flyme.openidsdk/");
                            Cursor cursor = null;
                            try {
                                cursor = applicationContext.getContentResolver()
                                        .query(uri, null, null, new String[]{openId.l}, null);
                                if (cursor != null) {
                                    ValueData valueData = f.l(cursor);
                                    str = valueData.I_2;
                                    int idType = openId.I_4;
                                    switch (idType) {
                                        case 0:
                                            openId.I_2 = str;
                                            break;
                                        default:
                                            openId.I_2 = str;
                                            break;
                                    }
                                    long time = valueData.I_4;
                                    switch (idType) {
                                        case 0:
                                            openId.I = time;
                                            break;
                                        default:
                                            openId.I = time;
                                            break;
                                    }
                                    // A status other than 1000 in the result makes manager.lI run
                                    // on the app context, while the fetched value is still
                                    // returned.
                                    if (valueData.l != 1000) {
                                        manager.lI(applicationContext);
                                        if (!f.I().Il(applicationContext, false)) {
                                            boolean supported = f.I().Il(applicationContext, true);
                                            "not support, forceQuery isSupported: ".concat(String.valueOf(supported));
                                        }
                                    }
                                } else if (f.I().Il(applicationContext, false)) {
                                    boolean supported = f.I().Il(applicationContext, true);
                                    "forceQuery isSupported : ".concat(String.valueOf(supported));
                                }
                            } catch (Exception e) {
                                e.getMessage();
                            } finally {
                                // Closing in finally releases the cursor even when the query or
                                // parsing throws.
                                if (cursor != null) {
                                    cursor.close();
                                }
                            }
                        }
                    }
                }
                return str;
            }
            case 9: {
                // Nubia device id provider
                Cursor cursor = context.getContentResolver().query(Uri.parse("content://cn.nubia.provider.deviceid.dataid/oaid"), null, null, null, null);
                // Only the first row's device_ids_grndid column is read; a null cursor or empty
                // result leaves null, and the cursor is closed once read.
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        str = cursor.getString(cursor.getColumnIndex("device_ids_grndid"));
                    }
                    cursor.close();
                }
                return str;
            }
            case 10:
                // Samsung device id service
                com.alipay.sdk.m.d.b.b samsungConnection = new com.alipay.sdk.m.d.b.b(null);
                Intent samsungIntent = new Intent();
                samsungIntent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
                if (context.bindService(samsungIntent, samsungConnection, 1)) {
                    try {
                        IBinder samsungBinder = samsungConnection.I();
                        int i = com.alipay.sdk.m.o0.b.I;
                        a deviceIdService;
                        if (samsungBinder == null) {
                            deviceIdService = null;
                        } else {
                            // A same-process binder already implementing the interface is used
                            // directly; a remote one is wrapped in the proxy before the id is
                            // read, and unbinding again happens in finally.
                            IInterface localInterface = samsungBinder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
                            deviceIdService = localInterface != null && localInterface instanceof a ? (a) localInterface : new com.alipay.sdk.m.o0.b(samsungBinder);
                        }
                        str = ((com.alipay.sdk.m.o0.b) deviceIdService).a();
                    } catch (Exception e) {
                    } finally {
                        context.unbindService(samsungConnection);
                    }
                }
                return str;
            case 11:
                // Vivo identifier provider
                c.I(context).getClass();
                // Continues only while c.I_9 is set. A cached c.l is returned as is; otherwise
                // c.l(0, null) is called and, on first use only, a content observer is registered
                // on the OAID URI, guarded by c.I_8 being null, before c.l is read again.
                if (c.I_9) {
                    c.I(context).getClass();
                    if (c.I_9) {
                        str = c.l;
                        if (str == null) {
                            c.l(0, null);
                            if (c.I_8 == null) {
                                Context appContext = c.I;
                                c.I_8 = new IdentifierIdObserver(c.I_4, 0, 1);
                                appContext.getContentResolver().registerContentObserver(
                                        Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"), true, c.I_8);
                            }
                            str = c.l;
                        }
                    }
                }
                return str;
            default:
                boolean available = false;
                // Both static fields must be set for a lookup; the cached Method is then invoked
                // reflectively on the provider with the context, a non-null result is cast to
                // String, and any invocation error leaves null.
                if (com.alipay.sdk.m.n0.b.I != null && com.alipay.sdk.m.n0.b.I_2 != null) {
                    available = true;
                }
                if (available) {
                    Object idProvider = com.alipay.sdk.m.n0.b.I_2;
                    if (idProvider != null) {
                        Method method = com.alipay.sdk.m.n0.b.I_4;
                        if (method != null) {
                            try {
                                Object obj = method.invoke(idProvider, new Object[]{context});
                                if (obj != null) {
                                    str = (String) obj;
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                return str;
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        // Only modes 18 and 22 get descriptive names; others fall back to Object's class name and
        // hash.
        switch (this.mode) {
            case 18:
                return "EmptyConsumer";
            case 22:
                return "IdentityFunction";
            default:
                return super.toString();
        }
    }
}
