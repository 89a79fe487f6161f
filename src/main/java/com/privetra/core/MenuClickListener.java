package com.privetra.core;

import android.view.InflateException;
import android.view.MenuItem;

import java.lang.reflect.Method;

/**
 * Runs an item's android:onClick method, named in the menu file, on its owner (the activity):
 * the method takes the MenuItem (PARAM_TYPES). Its boolean result, if it returns one, is the
 * click's result; otherwise the click reports false.
 */
public final class MenuClickListener implements MenuItem.OnMenuItemClickListener {
    public static final Class<?>[] PARAM_TYPES = {MenuItem.class};

    public final Object realOwner;
    public final Method method;

    public MenuClickListener(Object realOwner, String methodName) {
        this.realOwner = realOwner;
        Class<?> c = realOwner.getClass();
        try {
            method = c.getMethod(methodName, PARAM_TYPES);
        } catch (Exception e) {
            InflateException ex = new InflateException("Couldn't resolve menu item onClick handler " + methodName + " in class " + c.getName());
            ex.initCause(e);
            throw ex;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        try {
            if (method.getReturnType() == Boolean.TYPE) {
                return (Boolean) method.invoke(realOwner, item);
            }
            method.invoke(realOwner, item);
            return false;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
