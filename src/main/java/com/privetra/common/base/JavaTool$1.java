/*
 * Gson TypeToken subclass whose superclass captures the generic type List<Object> for
 * deserializing.
 */
package com.privetra.common.base;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class JavaTool$1 extends TypeToken<List<Object>> {
    public JavaTool$1() {
    }
}
