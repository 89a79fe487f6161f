/*
 * Serializable styling of one DIY item, plus a thumbnail path that toClient rewrites against a
 * host and the name of the category that owns it.
 */
package com.privetra.money.pay.entity;

import androidx.annotation.Keep;

import com.privetra.core.InterpolationUtil;

import java.io.Serializable;

@Keep
public class DiyItem implements Serializable
{
    private static final long serialVersionUID = 1L;

    String bg;
    String color;
    float cx;
    float cy;
    String font;
    float fontSize;
    int lines;
    float rotate;
    boolean vertival;
    boolean art;
    public String thumb;

    /**
     * Filled in by toClient with the owning DiyCategory's name.
     */
    public String category;

    /**
     * Always records the category, then prefixes thumb with host unless thumb is null or already
     * starts with host, so a second call changes nothing. With host "H" and thumb "x.png" the
     * result is "Hx.png". host must not be null, since startsWith(null) throws; DiyCategory only
     * calls this with a non-empty host.
     */
    public void toClient(String category, String host)
    {
        this.category = category;
        if (thumb == null)
        {
            return;
        }
        if (thumb.startsWith(host))
        {
            return;
        }
        // The old value is appended to a builder started from host.
        StringBuilder sb = InterpolationUtil.newBuilder(host);
        sb.append(this.thumb);
        this.thumb = sb.toString();
    }

    public String getBg()
    {
        return bg;
    }

    public String getColor()
    {
        return color;
    }

    public float getCx()
    {
        return cx;
    }

    public float getCy()
    {
        return cy;
    }

    public String getFont()
    {
        return font;
    }

    public float getFontSize()
    {
        return fontSize;
    }

    public int getLines()
    {
        return lines;
    }

    public float getRotate()
    {
        return rotate;
    }

    public String getThumb()
    {
        return thumb;
    }

    public boolean isArt()
    {
        return art;
    }

    public boolean isVertival()
    {
        return vertival;
    }

    public void setArt(boolean art)
    {
        this.art = art;
    }

    public void setBg(String bg)
    {
        this.bg = bg;
    }

    public void setColor(String color)
    {
        this.color = color;
    }

    public void setCx(float cx)
    {
        this.cx = cx;
    }

    public void setCy(float cy)
    {
        this.cy = cy;
    }

    public void setFont(String font)
    {
        this.font = font;
    }

    public void setFontSize(float fontSize)
    {
        this.fontSize = fontSize;
    }

    public void setLines(int lines)
    {
        this.lines = lines;
    }

    public void setRotate(float rotate)
    {
        this.rotate = rotate;
    }

    public void setThumb(String thumb)
    {
        this.thumb = thumb;
    }

    public void setVertival(boolean vertival)
    {
        this.vertival = vertival;
    }
}
