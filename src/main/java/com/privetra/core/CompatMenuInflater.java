package com.privetra.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.MenuInflater;

/**
 * The menu inflater whose items MenuState fills. An item's android:onClick method is looked up
 * on realOwner (the activity behind the context, found on first need), and an item's
 * actionViewClass is built with the constructor taking ACTION_VIEW_CONSTRUCTOR_SIGNATURE, given
 * actionViewConstructorArguments.
 */
public class CompatMenuInflater extends MenuInflater {
    public static final Class<?>[] ACTION_VIEW_CONSTRUCTOR_SIGNATURE = {Context.class};

    public final Context context;
    public final Object[] actionViewConstructorArguments;
    public Object realOwner;

    public CompatMenuInflater(Context context) {
        super(context);
        this.context = context;
        this.actionViewConstructorArguments = new Object[]{context};
    }

    /** The activity a context wraps, or the object itself when it wraps none. */
    public static Object findRealOwner(Object owner) {
        if (owner instanceof Activity) {
            return owner;
        }
        if (owner instanceof ContextWrapper) {
            return findRealOwner(((ContextWrapper) owner).getBaseContext());
        }
        return owner;
    }
}
