/*
 * Record that pairs an id with a key made from the click sound's raw resource id as text; its
 * status starts at -1.
 */
package com.privetra.core;

import com.privetra.qinput.R;

public final class SoundEffectRecord
{
    public int status;
    public final String key;
    public final int id;

    public SoundEffectRecord(int i)
    {
        super();
        status = -1;
        key = String.valueOf(R.raw.morandi_click);
        id = i;
    }

    @Override
    public final String toString()
    {
        return (new StringBuilder("{key=")).append(key).append(", id=").append(id).append(", status=").append(status).append("}").toString();
    }
}
