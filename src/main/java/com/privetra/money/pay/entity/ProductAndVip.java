/*
 * Serializable bundle of product, VIP and configuration data: ad pacing lists, counters,
 * typefaces, DIY categories and downloadable resource lists. Fields are read through getters, and
 * colorsVip is the only one with a setter. adInterval and adMaxCount turn the per-position ad
 * lists into limits that default to no limit.
 */
package com.privetra.money.pay.entity;

import androidx.annotation.Keep;

import com.privetra.money.pay.entity.account.ColorsVip;
import com.privetra.money.pay.entity.accountless.ColorsProducts;
import com.privetra.net.DownloadEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Keep
public class ProductAndVip implements Serializable
{
    private static final long serialVersionUID = 14L;

    long features = 0;
    public int splashShowType = 0;
    /**
     * apptags starts as an empty list, while the other list and map fields have no initializer and
     * may stay null.
     */
    private List<Long> apptags = new ArrayList<>();
    int ixf;
    int iar;
    List<Integer> adCountInterval;
    List<Integer> adCountMax;
    ColorsProducts colorsProducts;
    ColorsVip colorsVip;
    String qug;
    public List<Integer> adVendor;
    private Map<Integer, Integer> counts;
    public List<Integer> typefaces;
    long serverTime;
    private List<String> cpReasons;
    private List<DiyCategory> diyCategories;
    private String diyThumbHost;
    private List<DownloadEntity> mattingResources;
    private List<DownloadEntity> colorsResources;

    /**
     * Looks up the interval for an ad position. A null list, an out-of-range position or a null
     * entry each give Integer.MAX_VALUE; with adCountInterval [3, 5], position 1 gives 5 and
     * position 2 gives MAX_VALUE.
     */
    public int adInterval(int position)
    {
        if (adCountInterval == null)
        {
            return Integer.MAX_VALUE;
        }
        if (position < 0 || position > adCountInterval.size() - 1)
        {
            return Integer.MAX_VALUE;
        }
        Integer result = adCountInterval.get(position);
        if (result == null)
        {
            return Integer.MAX_VALUE;
        }
        return result;
    }

    /**
     * Same rules as adInterval applied to adCountMax, so a missing value leaves the count capped
     * only at Integer.MAX_VALUE.
     */
    public int adMaxCount(int position)
    {
        if (adCountMax == null)
        {
            return Integer.MAX_VALUE;
        }
        if (position < 0 || position > adCountMax.size() - 1)
        {
            return Integer.MAX_VALUE;
        }
        Integer result = adCountMax.get(position);
        if (result == null)
        {
            return Integer.MAX_VALUE;
        }
        return result;
    }
    public List<Long> getApptags()
    {
        return apptags;
    }

    public ColorsProducts getColorsProducts()
    {
        return colorsProducts;
    }

    public List<DownloadEntity> getColorsResources()
    {
        return colorsResources;
    }

    public ColorsVip getColorsVip()
    {
        return colorsVip;
    }

    public Map<Integer, Integer> getCounts()
    {
        return counts;
    }

    public List<String> getCpReasons()
    {
        return cpReasons;
    }

    public List<DiyCategory> getDiyCategories()
    {
        return diyCategories;
    }

    public String getDiyThumbHost()
    {
        return diyThumbHost;
    }

    public long getFeatures()
    {
        return features;
    }

    public int getInviteAcceptReward()
    {
        return iar;
    }

    public int getInviteExchangeFloor()
    {
        return ixf;
    }

    public List<DownloadEntity> getMattingResources()
    {
        return mattingResources;
    }

    public String getQQGroup()
    {
        return qug;
    }

    public long getServerTime()
    {
        return serverTime;
    }

    public List<Integer> getTypefaces()
    {
        return typefaces;
    }

    public void setColorsVip(ColorsVip colorsVip)
    {
        this.colorsVip = colorsVip;
    }

    /**
     * Lists only some fields: cpReasons, the DIY data and the resource lists are left out.
     */
    @Override
    public String toString()
    {
        return "ProductAndVip{" +
                "qug='" + qug + '\'' +
                ", features=" + features +
                ", colorsProducts=" + colorsProducts +
                ", colorsVip=" + colorsVip +
                ", serverTime=" + serverTime +
                ", apptags=" + apptags +
                ", splashShowType=" + splashShowType +
                ", ixf=" + ixf +
                ", iar=" + iar +
                ", adCountInterval=" + adCountInterval +
                ", adCountMax=" + adCountMax +
                ", adVendor=" + adVendor +
                ", counts=" + counts +
                ", typefaces=" + typefaces +
                '}';
    }
}
