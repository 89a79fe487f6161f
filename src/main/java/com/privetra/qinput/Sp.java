/*
 * Wraps one Object in value: the private "colors" SharedPreferences for the Context constructor
 * and getInstance, an empty LinkedHashMap for the no-argument constructor, or any given object.
 * getInstance builds one shared instance from the first Context it receives and ignores every
 * later one. indexOf and contains read FontEntry fields from their argument.
 */
package com.privetra.qinput;

import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.m.y.i$f;
import com.privetra.core.FontEntry;
import com.privetra.core.ObjectIndexer;

import java.util.LinkedHashMap;

public final class Sp implements ObjectIndexer, i$f {

    public static Sp instance;
    public final Object value;

    public Sp(Object v) {
        value = v;
    }

    public Sp(Context context) {
        value = context.getSharedPreferences("colors", Context.MODE_PRIVATE);
    }

    public static synchronized Sp getInstance(Context context) {
        if (instance == null) {
            synchronized (Sp.class) {
                if (instance == null) {
                    instance = new Sp(context);
                }
            }
        }
        return instance;
    }

    /**
     * Works only when value holds a PayTask; any other value makes the cast throw
     * ClassCastException.
     */
    @Override
    public void a() {
        ((PayTask) value).dismissLoading();
    }

    @Override
    public void b() {
        // 빈 구현
    }

    @Override
    public int indexOf(Object item) {
        return ((FontEntry) item).index;
    }

    @Override
    public boolean contains(Object item) {
        return ((FontEntry) item).present;
    }

    public Sp() {
        this.value = new LinkedHashMap<>();
    }
}
