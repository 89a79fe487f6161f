/*
 * Holder whose data changes meaning with kind: the app_user SharedPreferences, reached through the
 * lazily built singleton that the set*Private helpers write to; an insertion-ordered string map
 * that round-trips through a JSON array of [key, value] pairs; or a flat String array of
 * alternating keys and values with case-insensitive lookup. Each accessor casts data to the type
 * its kind implies, so calling one on the wrong kind throws ClassCastException. As a
 * ResultCallback2, data must be a Runnable or null, which only the int/Object constructor can
 * supply.
 */
package com.privetra.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.privetra.money.pay.VipManager;
import com.privetra.money.pay.entity.ProductAndVip;
import com.privetra.core.Constants2;
import com.privetra.core.CurrentAppHelper;
import com.privetra.core.ResultCallback2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public final class Sp implements ResultCallback2 {

    public static Sp instance;
    public final Object data;
    // 0: shared preferences, 3: string map, 5: flat key/value array
    public int kind;

    public Sp() {
        this.kind = 3;
        this.data = new LinkedHashMap();
    }

    /**
     * Delegates to the one-argument constructor; the int is never read, and kind stays 5.
     */
    public Sp(com.privetra.upgrade.Sp sp, int i) {
        this(sp);
        this.kind = 5;
    }

    public Sp(com.privetra.upgrade.Sp sp) {
        this.kind = 5;
        final List list = (List) sp.store;
        // Copies the list into a new array, so later changes to sp's list are not seen here;
        // getKey and getValue read even slots as keys and odd slots as values, so the list must
        // alternate them.
        this.data = list.toArray(new String[list.size()]);
    }

    public Sp(String str) {
        this.kind = 3;
        this.data = new LinkedHashMap();
        try {
            JSONArray jSONArray = new JSONArray(str);
            for (int i = 0; i < jSONArray.length(); i++) {
                // Each element must itself be an array holding key then value, e.g.
                // [["a","1"],["b","2"]] gives a→1, b→2; a repeated key overwrites the earlier
                // value but keeps that key's first position.
                JSONArray jSONArray2 = jSONArray.getJSONArray(i);
                ((LinkedHashMap) this.data).put(jSONArray2.getString(0), jSONArray2.getString(1));
            }
        } catch (Throwable th) {
            // A parse failure is logged, not thrown, and the map keeps the pairs read before it,
            // so bad input gives a partial or empty map.
            CurrentAppHelper.logError(th);
        }
    }

    public Sp(Context context) {
        this.kind = 0;
        // Mode 0 is Context.MODE_PRIVATE.
        this.data = context.getSharedPreferences("app_user", 0);
    }

    public Sp(int i, Object obj) {
        this.kind = i;
        this.data = obj;
    }

    public static void setFuiPrivate(Context context, String value) {
        // A null value removes the key rather than storing null; apply writes to disk in the
        // background.
        if (value == null) {
            ((SharedPreferences) getInstance(context).data).edit().remove("fui_private").apply();
        } else {
            ((SharedPreferences) getInstance(context).data).edit().putString("fui_private", value).apply();
        }
    }

    public static void setQqPrivate(Context context, String value) {
        if (value == null) {
            ((SharedPreferences) getInstance(context).data).edit().remove("qq_private").apply();
        } else {
            ((SharedPreferences) getInstance(context).data).edit().putString("qq_private", value).apply();
        }
    }

    public static void setWxMiniPrivate(Context context, String value) {
        if (value == null) {
            ((SharedPreferences) getInstance(context).data).edit().remove("wx_mini_private").apply();
        } else {
            ((SharedPreferences) getInstance(context).data).edit().putString("wx_mini_private", value).apply();
        }
    }

    public static void setWxPrivate(Context context, String value) {
        if (value == null) {
            ((SharedPreferences) getInstance(context).data).edit().remove("wx_private").apply();
        } else {
            ((SharedPreferences) getInstance(context).data).edit().putString("wx_private", value).apply();
        }
    }

    public static synchronized Sp getInstance(Context context) {
        // The first caller's context creates the instance; later calls return it whatever context
        // they pass.
        if (instance == null) {
            synchronized (Sp.class) {
                if (instance == null) {
                    instance = new Sp(context);
                }
            }
        }
        return instance;
    }

    @Override
    public final void onError(Throwable th) {
        ProductAndVip pro = VipManager.productAndVip;
        int i = Constants2.state;
    }

    @Override
    public final void onSuccess(String str) {
        // Updates the VIP count before running data as a callback; on any Sp whose data is a map,
        // array or preferences, the Runnable cast throws.
        VipManager.updateVipLeftCount(str);
        Runnable val = (Runnable) this.data;
        if (val != null)
            val.run();
    }

    @Override
    public final String toString() {
        switch (kind) {
            default:
                return super.toString();
            case 5:
                StringBuilder sb = new StringBuilder();
                // Example: data {"A","1","B","2"} prints "A: 1\nB: 2\n".
                int i = this.size();
                for (int index = 0; index < i; ++index) {
                    sb.append(this.getKey(index));
                    sb.append(": ");
                    sb.append(this.getValue(index));
                    sb.append("\n");
                }
                return sb.toString();
        }
    }

    /** The same as toPairList (the HTTP codec's name for it). */
    public final com.privetra.upgrade.Sp newBuilder() {
        return toPairList();
    }

    public final com.privetra.upgrade.Sp toPairList() {
        // Appends every entry in array order, so passing the result back to the list constructor
        // gives an equal array.
        com.privetra.upgrade.Sp sp = new com.privetra.upgrade.Sp(4);
        Collections.addAll((List) sp.store, (String[]) this.data);
        return sp;
    }

    public final String findValue(String str) {
        final String[] pairs = (String[]) this.data;
        // Scans pairs from the last one backward, so among duplicate keys the last occurrence
        // wins: {"a","1","A","2"} with "a" returns "2". An empty array starts at -2 and returns
        // null.
        int i = pairs.length - 2;
        if (i >= 0) do {
            if (str.equalsIgnoreCase(pairs[i])) {
                return pairs[i + 1];
            }
            i -= 2;
        } while (i >= 0);

        return null;
    }

    public final String getKey(int index) {
        return ((String[]) this.data)[index * 2];
    }

    public final String getValue(int i) {
        return ((String[]) this.data)[i * 2 + 1];
    }

    public final List getValues(String str) {
        List list = null;
        int size = this.size();

        // Gathers values of every matching key in forward order; no match gives the shared empty
        // list, otherwise an unmodifiable list.
        for (int i = 0; i < size; ++i) {
            if (str.equalsIgnoreCase(this.getKey(i))) {
                if (list == null) {
                    list = new ArrayList(2);
                }

                list.add(this.getValue(i));
            }
        }

        return list != null ? Collections.unmodifiableList(list) : Collections.emptyList();
    }

    public final int size() {
        // Integer division means an odd-length array's last element is not counted.
        return ((String[]) this.data).length / 2;
    }

    @SuppressWarnings("unchecked")
    public final String toJson() {
        try {
            final JSONArray jSONArray = new JSONArray();
            for (final Map.Entry<String, String> entry2 : ((LinkedHashMap<String, String>) this.data).entrySet()) {
                final JSONArray jSONArray2 = new JSONArray();
                jSONArray2.put(entry2.getKey()).put(entry2.getValue());
                jSONArray.put(jSONArray2);
            }
            return jSONArray.toString();
        } catch (final Throwable th) {
            CurrentAppHelper.logError(th);
            return new JSONArray().toString();
        }
    }
}
