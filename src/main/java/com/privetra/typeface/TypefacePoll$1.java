/*
 * Gson type token that captures ArrayList<PathTypeface> despite generic type erasure.
 */
package com.privetra.typeface;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class TypefacePoll$1 extends TypeToken<ArrayList<PathTypeface>> {

    public TypefacePoll$1() {
    }
}
