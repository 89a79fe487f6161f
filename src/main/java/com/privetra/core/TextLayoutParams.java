/*
 * Value object for the text layout settings PrecomputedText works with: a TextPaint, a text
 * direction heuristic, a line break strategy and a hyphenation frequency. It is built either from
 * those parts or from an existing PrecomputedText.Params. equals, hashCode and toString read the
 * paint's attributes one by one, using the locale list API or the single-locale API depending on
 * the SDK level. Two instances are equal when those paint attributes and the direction match, and
 * from API 23 the break settings as well.
 */
package com.privetra.core;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextLayoutParams
{
    public final int breakStrategy;

    public final int hyphenationFrequency;

    public final TextDirectionHeuristic textDirection;

    public final TextPaint textPaint;

    public TextLayoutParams(TextPaint textPaint1, TextDirectionHeuristic textdirectionheuristic, int i, int j)
    {
        // From API 29 the four settings are also fed to a PrecomputedTextHelper builder before the
        // fields are set.
        if (Build.VERSION.SDK_INT >= 29)
        {
            PrecomputedTextHelper.prepare();
            PrecomputedTextHelper.build(PrecomputedTextHelper.newBuilder(textPaint1).setBreakStrategy(i).setHyphenationFrequency(j).setTextDirection(textdirectionheuristic));
        }
        textPaint = textPaint1;
        textDirection = textdirectionheuristic;
        breakStrategy = i;
        hyphenationFrequency = j;
    }

    /**
     * Copies the four settings out of a platform Params object. PrecomputedText.Params exists only
     * from API 28, so callers must run on that level or later.
     */
    public TextLayoutParams(PrecomputedText.Params params)
    {
        textPaint = params.getTextPaint();
        textDirection = params.getTextDirection();
        breakStrategy = params.getBreakStrategy();
        hyphenationFrequency = params.getHyphenationFrequency();
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof TextLayoutParams))
        {
            return false;
        }
        TextLayoutParams textlayoutparams = (TextLayoutParams)obj;
        int sdk = Build.VERSION.SDK_INT;
        boolean flag;
        label0:
        {
            // Break strategy and hyphenation frequency only count from API 23. Below that, two
            // instances that differ only in these settings still compare equal.
            if (sdk >= 23)
            {
                if (breakStrategy != textlayoutparams.breakStrategy || hyphenationFrequency != textlayoutparams.hyphenationFrequency)
                {
                    flag = false;
                    break label0;
                }
            }
            TextPaint otherPaint = textlayoutparams.textPaint;
            // The paints are compared attribute by attribute, not by identity. Two separate paints
            // with the same size, scale, skew, letter spacing, font features, flags, locales and
            // typeface count as equal, and the floats are compared exactly.
            flag = textPaint.getTextSize() == otherPaint.getTextSize()
                && textPaint.getTextScaleX() == otherPaint.getTextScaleX()
                && textPaint.getTextSkewX() == otherPaint.getTextSkewX()
                && textPaint.getLetterSpacing() == otherPaint.getLetterSpacing()
                && TextUtils.equals(textPaint.getFontFeatureSettings(), otherPaint.getFontFeatureSettings())
                && textPaint.getFlags() == otherPaint.getFlags()
                && (sdk >= 24
                    ? textPaint.getTextLocales().equals(otherPaint.getTextLocales())
                    : textPaint.getTextLocale().equals(otherPaint.getTextLocale()))
                && (textPaint.getTypeface() == null
                    ? otherPaint.getTypeface() == null
                    : textPaint.getTypeface().equals(otherPaint.getTypeface()));
        }
        if (!flag)
        {
            return false;
        }
        // Direction heuristics are compared by reference.
        return textDirection == textlayoutparams.textDirection;
    }

    @Override
    public final int hashCode()
    {
        // From API 24 the hash includes the locale list, and below that the primary locale,
        // following the same split equals makes.
        if (Build.VERSION.SDK_INT >= 24)
        {
            return Objects.hash(new Object[] {
                Float.valueOf(textPaint.getTextSize()), Float.valueOf(textPaint.getTextScaleX()), Float.valueOf(textPaint.getTextSkewX()), Float.valueOf(textPaint.getLetterSpacing()), Integer.valueOf(textPaint.getFlags()), textPaint.getTextLocales(), textPaint.getTypeface(), Boolean.valueOf(textPaint.isElegantTextHeight()), textDirection, Integer.valueOf(breakStrategy), Integer.valueOf(hyphenationFrequency)
            });
        } else
        {
            return Objects.hash(new Object[] {
                Float.valueOf(textPaint.getTextSize()), Float.valueOf(textPaint.getTextScaleX()), Float.valueOf(textPaint.getTextSkewX()), Float.valueOf(textPaint.getLetterSpacing()), Integer.valueOf(textPaint.getFlags()), textPaint.getTextLocale(), textPaint.getTypeface(), Boolean.valueOf(textPaint.isElegantTextHeight()), textDirection, Integer.valueOf(breakStrategy), Integer.valueOf(hyphenationFrequency)
            });
        }
    }

    @Override
    public final String toString()
    {
        // Produces a brace-wrapped, comma-separated listing such as {textSize=42.0,
        // textScaleX=1.0, ...}. Font variation settings appear only from API 26, where that getter
        // exists.
        StringBuilder stringbuilder = new StringBuilder((new StringBuilder("{")).toString());
        stringbuilder.append((new StringBuilder("textSize=")).append(textPaint.getTextSize()).toString());
        stringbuilder.append((new StringBuilder(", textScaleX=")).append(textPaint.getTextScaleX()).toString());
        stringbuilder.append((new StringBuilder(", textSkewX=")).append(textPaint.getTextSkewX()).toString());
        int i = Build.VERSION.SDK_INT;
        stringbuilder.append((new StringBuilder(", letterSpacing=")).append(textPaint.getLetterSpacing()).toString());
        stringbuilder.append((new StringBuilder(", elegantTextHeight=")).append(textPaint.isElegantTextHeight()).toString());
        if (i >= 24)
        {
            stringbuilder.append((new StringBuilder(", textLocale=")).append(textPaint.getTextLocales()).toString());
        } else
        {
            stringbuilder.append((new StringBuilder(", textLocale=")).append(textPaint.getTextLocale()).toString());
        }
        stringbuilder.append((new StringBuilder(", typeface=")).append(textPaint.getTypeface()).toString());
        if (i >= 26)
        {
            stringbuilder.append((new StringBuilder(", variationSettings=")).append(textPaint.getFontVariationSettings()).toString());
        }
        stringbuilder.append((new StringBuilder(", textDir=")).append(textDirection).toString());
        stringbuilder.append((new StringBuilder(", breakStrategy=")).append(breakStrategy).toString());
        stringbuilder.append((new StringBuilder(", hyphenationFrequency=")).append(hyphenationFrequency).toString());
        stringbuilder.append((new StringBuilder("}")).toString());
        return stringbuilder.toString();
    }
}
