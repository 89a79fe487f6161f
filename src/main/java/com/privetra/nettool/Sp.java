package com.privetra.nettool;

import android.content.Context;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.m.y.i$f;
import com.privetra.core.AppUtil;
import com.privetra.core.Constants2;
import com.privetra.core.ObjectIndexer;
import com.privetra.core.ResultCallback2;
import com.privetra.core.UriEntry;
import com.privetra.core.UserManager;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * One class serving several unrelated callbacks. Each method casts context to the type it needs,
 * so the constructor that was used decides which methods work.
 */
public final class Sp implements ObjectIndexer, i$f, ResultCallback2 {
    public static Sp instance;
    public final Object context;

    public static String cleanUrl(String url) {
        try {
            URI uri = new URI(url);
            uri = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, null);
            return uri.toString();
        } catch (URISyntaxException e) {
            return url;
        }
    }

    /**
     * The first context passed creates the shared instance; contexts passed on later calls are
     * ignored.
     */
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

    public Sp(Object context) {
        this.context = context;
    }

    /**
     * Holds the private "net_tool" preferences; callers cast context back to SharedPreferences.
     */
    public Sp(Context context) {
        this.context = context.getSharedPreferences("net_tool", Context.MODE_PRIVATE);
    }

    @Override
    public final void a() {
        AuthTask.a((AuthTask) context);
    }

    @Override
    public final void logMessage(String message) {
        String tag = ((UserManager) context).tag;
        int value = Constants2.value;
    }

    @Override
    public final void b() {

    }

    @Override
    public final void onError(Throwable t) {
        AppUtil.showToast("退出失败:" + t);
    }

    /**
     * Both lookups cast the argument to UriEntry, so any other type throws ClassCastException.
     */
    @Override
    public final boolean contains(Object o) {
        UriEntry obj = (UriEntry) o;
        return obj.included;
    }

    @Override
    public final int indexOf(Object o) {
        UriEntry obj = (UriEntry) o;
        return obj.index;
    }
}
