/*
 * Keeps int-keyed counters for one day, held in a DT keyed by the yyyyMMdd date. Each get or
 * increase first finds the DT for the timestamp's day. It drops every DT whose day sorts earlier
 * and creates the day's DT if absent, so reads also prune and create entries.
 */
package com.privetra.money.pay.entity;

import androidx.annotation.Keep;

import com.privetra.core.DateHelper;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@Keep
public class T implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final List<DT> da = new ArrayList<>();

    @Keep
    public static class DT implements Serializable
    {
        private static final long serialVersionUID = 1L;
        private final String k;
        private final Map<Integer, Integer> d = new HashMap<>();

        public DT(String timestamp)
        {
            k = timestamp;
        }

        public int i(int key)
        {
            Integer c = g(key);
            // An absent key starts at 0, not 1: the first call returns 0 and the second 1, so get
            // returns 0 both before any call and after the first.
            int v = c == null ? 0 : c + 1;
            d.put(key, v);
            return v;
        }

        public Integer g(int key)
        {
            return d.get(key);
        }

        @Override
        public String toString()
        {
            return "{k='" + k + '\'' +
                    ", d=" + d +
                    '}';
        }
    }

    private DT getOrEnsureHasTarget(long timestamp)
    {
        int flag = DateHelper.mode;
        // The day key uses the default time zone. Fixed-width digits make string order match date
        // order, so days later than the timestamp's are kept.
        String key = new SimpleDateFormat("yyyyMMdd", Locale.US).format(timestamp);
        //移除跨天数据
        DT target = null;
        List<DT> toRemove = new ArrayList<>();
        for (DT entry : da)
        {
            int compare = entry.k.compareTo(key);
            if (compare == 0)
            {
                target = entry;
            }
            else if (compare < 0)
            {
                toRemove.add(entry);
            }
        }
        da.removeAll(toRemove);
        if (target == null)
        {
            target = new DT(key);
            da.add(target);
        }
        return target;
    }

    public int get(long timestamp, int key)
    {
        Integer integer = getOrEnsureHasTarget(timestamp).g(key);
        return integer == null ? 0 : integer;
    }

    public int increase(long timestamp, int key)
    {
        return getOrEnsureHasTarget(timestamp).i(key);
    }

    @Override
    public String toString()
    {
        return da.toString();
    }
}
