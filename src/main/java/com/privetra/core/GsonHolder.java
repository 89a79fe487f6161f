package com.privetra.core;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Random;

/**
 * Shared Gson and Random (each under two names), and the name lookup of an int constant.
 */
public final class GsonHolder {
    public static final Gson gson = new Gson();
    public static final Gson GSON = gson;
    public static final Random random = new Random();
    public static final Random RANDOM = random;

    /**
     * The name of the static int field of type whose value is value (for example TrackEvent's
     * constants), or the number itself when no field has it.
     */
    public static String nameOf(Class<?> type, int value) {
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class) {
                try {
                    field.setAccessible(true);
                    if (field.getInt(null) == value) {
                        return field.getName();
                    }
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        return String.valueOf(value);
    }

    public static String fromValue(Class<?> type, int value) {
        return nameOf(type, value);
    }
}
