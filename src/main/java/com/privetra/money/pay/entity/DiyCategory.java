/*
 * Groups DIY items by category and prefixes the items' thumbnail paths with a host.
 */
package com.privetra.money.pay.entity;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Keep
public class DiyCategory implements Serializable
{
    private static final long serialVersionUID = 1L;

    String category;
    List<DiyItem> list;

    private void toClient(String host)
    {
        List<DiyItem> templist = this.list;
        if (templist == null)
        {
            return;
        }
        for (DiyItem i : templist)
        {
            if (i == null)
            {
                continue;
            }
            i.toClient(category, host);
        }
    }

    /**
     * Returns a LinkedHashMap whose first key is all, mapped to every item of every category in
     * order, followed by each category's own list. For example, A[x] and B[y,z] give {all:[x,y,z],
     * A:[x], B:[y,z]}. An empty host or null data yields an empty map. A repeated category name
     * replaces the earlier list but keeps its position, while the all list still holds both.
     */
    public static Map<String, List<DiyItem>> toClient(String all, List<DiyCategory> data, String host)
    {
        Map<String, List<DiyItem>> categories = new LinkedHashMap<>();
        if (TextUtils.isEmpty(host))
        {
            return categories;
        }
        if (data == null)
        {
            return categories;
        }
        List<DiyItem> allList = new ArrayList<>();
        categories.put(all, allList);
        for (DiyCategory d : data)
        {
            d.toClient(host);
            categories.put(d.category, d.list);
            if (d.list != null)
            {
                allList.addAll(d.list);
            }
        }
        return categories;
    }

    public String getCategory()
    {
        return category;
    }

    public List<DiyItem> getList()
    {
        return list;
    }

    public void setCategory(String category)
    {
        this.category = category;
    }

    public void setList(List<DiyItem> list)
    {
        this.list = list;
    }
}
