/*
 * Serializable base for list entries: an id and a time value kept raw, each with a plain getter
 * and setter.
 */
package com.privetra.account.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SocialBaseListItem implements Serializable {

    private long id;
    // Time
    private long time;

    public long getId() {
        return id;
    }

    public long getRawTime() {
        return time;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRawTime(long time) {
        this.time = time;
    }
}
