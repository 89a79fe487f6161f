/*
 * Holds an immutable id, colour and background colour and reports them as an "auspicious_param"
 * tracking event. The event map is built by reflection over the class's declared fields, with
 * values turned to strings.
 */
package com.privetra.saving;

import android.content.Context;

import androidx.annotation.Keep;

import com.privetra.core.TrackingUploader;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

@Keep
public class SavingAuspicious implements Serializable {

    private static final long serialVersionUID = 2L;

    private final int id;
    private final int color;
    private final int bgColor;

    public SavingAuspicious(int id, int color, int bgColor) {
        this.id = id;
        this.color = color;
        this.bgColor = bgColor;
    }

    private Map<String, String> getTrackParam() {
        // Reading private fields from inside their own class needs no setAccessible;
        // serialVersionUID is skipped by name, so any instance field added later is sent
        // automatically.
        final Field[] fields = SavingAuspicious.class.getDeclaredFields();
        final HashMap<String, String> m = new HashMap<>();
        for (Field f : fields) {
            try {
                final String name = f.getName();
                boolean ok = !"serialVersionUID".equals(name);
                if (ok) {
                    // String.valueOf turns the boxed int into text, e.g. color 255 becomes "255".
                    m.put(name, String.valueOf(f.get(this)));
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        return m;
    }

    public void upload(Context c) {
        TrackingUploader.logEvent(c, "auspicious_param", getTrackParam());
    }
}
