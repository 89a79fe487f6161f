/*
 * Holds four string fields of a tracking record, plus an integer type fixed at construction that
 * selects how toString renders the record.
 */
package com.privetra.track.umeng;

import com.privetra.core.InterpolationUtil;

public final class UParam {

    public final int type;
    public String tid;
    public String userKey;
    public String channel;
    public String params;

    public UParam(int type) {
        this.type = type;
        if (type != 1) {
            return;
        }
        this.tid = null;
        this.userKey = null;
        this.channel = null;
        this.params = null;
    }

    @Override
    public final String toString() {
        // Type 0 builds the tid, uk and ch parts itself and hands the builder, params and the
        // closing text to InterpolationUtil.appendBoth. Every other type, including 1, falls back
        // to Object's default.
        switch (type) {
            case 0:
                return InterpolationUtil.appendBoth(new StringBuilder("{tid='").append(tid)
                        .append("', uk='").append(userKey)
                        .append("', ch='").append(channel)
                        .append("', ps='"), params, "'}");
            default:
                return super.toString();
        }
    }
}
