package com.privetra.core;

import org.json.JSONException;
import org.json.JSONObject;

/** A JSON object whose getString gives null for a missing or null key instead of throwing. */
public class JsonParams extends JSONObject {
    public JsonParams(String json) throws JSONException {
        super(json);
    }

    @Override
    public String getString(String name) {
        Object value = opt(name);
        return value == null || value == JSONObject.NULL ? null : value.toString();
    }
}
