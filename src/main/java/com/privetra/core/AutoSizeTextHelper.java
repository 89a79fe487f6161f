/*
 * Chooses a text size for a TextView from an ascending list of pixel sizes by testing which sizes
 * still fit the view's measured box, then applies it. The list comes from one of two sources:
 * buildPresetSizes expands configureAutoSize's min, max and step into a sorted, deduplicated
 * array, or an existing presetSizes array is adopted by validatePresetSizes. autoSizeText
 * binary-searches that array with trial StaticLayouts and sets the chosen size on the view's paint
 * through setRawTextSize, which also forces a relayout. TextView methods that are not public are
 * reached by reflection and cached in a static map, and the shared TEMP_RECT is used only under
 * its own lock.
 */
package com.privetra.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.method.TransformationMethod;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class AutoSizeTextHelper {

    /**
     * Shared across all instances and threads and keyed by method name; only successful lookups
     * are stored, so a missing method is looked up again on every call.
     */
    public static final ConcurrentHashMap<String, Method> sMethodCache;
    /**
     * Single rectangle that every helper reuses for the available space; autoSizeText locks on it
     * while it is in use.
     */
    public static final RectF TEMP_RECT;

    static {
        sMethodCache = new ConcurrentHashMap<>();
        TEMP_RECT = new RectF();
    }

    public final TextView textView;
    public final Context context;
    /**
     * Scratch paint reused for each trial layout, so measuring never changes the view's own paint.
     */
    public TextPaint textPaint;
    public int sizeMode = TextView.AUTO_SIZE_TEXT_TYPE_NONE;
    /**
     * Set once sizes are prepared or after an autoSizeText call; setRawTextSize clears it when it
     * discards the current layout.
     */
    public boolean autoSizeReady = false;
    /**
     * Step in pixels between generated sizes; set to -1 when preset sizes are used instead.
     */
    public float autoSizeStep = -1;
    public int[] presetSizes = new int[0];
    /**
     * True when presetSizes was adopted by validatePresetSizes, so buildPresetSizes keeps it
     * instead of generating a range.
     */
    public boolean usePresetSizes = false;
    public float minTextSize = -1;
    public float maxTextSize = -1;

    public AutoSizeTextHelper(TextView view) {
        this.textView = view;
        this.context = view.getContext();
    }


    /**
     * Returns early for unsupported views or when auto-sizing is off; a call made while
     * autoSizeReady is false only marks the helper ready, so fitting starts with the next call.
     */
    public final void autoSizeText() {
        final boolean supported = supportedView() && sizeMode != TextView.AUTO_SIZE_TEXT_TYPE_NONE;
        if (!supported) {
            return;
        }
        if (autoSizeReady) {
            // Before the view has been measured there is no box to fit the text into.
            if (textView.getMeasuredHeight() <= 0 || textView.getMeasuredWidth() <= 0) {
                return;
            }
            // The reflective getter falls back to false when it cannot be reached or fails.
            final boolean horizontallyScrolling = (Boolean) invokeMethod("getHorizontallyScrolling", textView, false);
            // A very wide width is used when the text scrolls horizontally
            final int availableWidth = horizontallyScrolling ? 1048576 : textView.getMeasuredWidth() - textView.getTotalPaddingLeft() - textView.getTotalPaddingRight();
            // Height subtracts the compound paddings, which include drawable space, so drawables
            // above and below shrink the box.
            final int availableHeight = textView.getHeight() - textView.getCompoundPaddingBottom() - textView.getCompoundPaddingTop();
            if (availableWidth <= 0 || availableHeight <= 0) {
                return;
            }
            // TEMP_RECT is shared by all helpers, so it is filled and read only under its own
            // lock.
            synchronized (TEMP_RECT) {
                RectF temp = TEMP_RECT;
                temp.setEmpty();
                temp.right = availableWidth;
                temp.bottom = availableHeight;
                final float optimalsp = findLargestFit(temp);
                // Comparing with the current size avoids a resize, and the relayout it causes,
                // when the best size is already set.
                if (optimalsp != textView.getTextSize()) {
                    setRawTextSize(TypedValue.COMPLEX_UNIT_PX, optimalsp);
                }
            }
        }
        autoSizeReady = true;
    }


    public final boolean buildPresetSizes() {
        // Only uniform mode on a supported view gets sizes; otherwise the helper is marked not
        // ready and false is returned.
        final boolean supported = supportedView() && sizeMode == TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM;
        if (supported) {
            // Generates sizes only when no valid preset list exists, so a list adopted by
            // validatePresetSizes is kept.
            if (!usePresetSizes || presetSizes.length == 0) {
                int presetSizeLength = 1;
                // Counts the steps that fit from min to max with rounding: min 12, max 20 and step
                // 4 count 12, 16 and 20, giving a length of 3.
                for (float currentSize = Math.round(minTextSize); Math.round(autoSizeStep + currentSize) <= Math.round(maxTextSize); currentSize += autoSizeStep) {
                    presetSizeLength++;
                }
                final int[] autoPresetSizes = new int[presetSizeLength];
                // Values start from the unrounded min and accumulate the unrounded step, so each
                // entry is rounded only once and rounding errors do not build up.
                float sizeToAdd = minTextSize;
                for (int i = 0; i < presetSizeLength; i++) {
                    autoPresetSizes[i] = Math.round(sizeToAdd);
                    sizeToAdd += autoSizeStep;
                }
                presetSizes = cleanSizes(autoPresetSizes);
            }
            autoSizeReady = true;
        } else {
            autoSizeReady = false;
        }
        return autoSizeReady;
    }

    /**
     * Sorts the given array in place and returns that same array when nothing is removed;
     * otherwise it returns a new, shorter array.
     */
    public static int[] cleanSizes(int[] sizesArr) {
        if (sizesArr.length == 0) {
            return sizesArr;
        }
        int size = sizesArr.length;

        Arrays.sort(sizesArr);
        List<Integer> sizes = new ArrayList<>();

        // Remove non-positive values and duplicates
        for (int i = 0; i < size; i++) {
            int currentValue = sizesArr[i];
            if (currentValue <= 0) {
                continue;
            }
            // The input is sorted, so sizes stays sorted and a binary search finds an equal value
            // already kept; for example, {20, 12, 12, -1} becomes {12, 20}.
            int index = Collections.binarySearch(sizes, currentValue);
            if (index < 0) {
                sizes.add(currentValue);
            }
        }
        // An unchanged count means no value was dropped, so the sorted input can be returned as it
        // is.
        if (size == sizes.size()) {
            return sizesArr;
        }

        size = sizes.size();
        final int[] newSizes = new int[size];
        for (int i = 0; i < size; i++) {
            newSizes[i] = sizes.get(i);
        }
        return newSizes;
    }

    /**
     * Binary-searches presetSizes from index 1, with index 0 as the result when no tested size
     * fits; an empty array throws IllegalStateException.
     */
    public final int findLargestFit(RectF availableSpace) {
        int size = presetSizes.length;
        if (size == 0) {
            throw new IllegalStateException("No available text sizes to choose from.");
        }
        int lastGoodIndex = 0;
        int low = 1;
        int high = size - 1;
        while (low <= high) {
            int middle = (low + high) / 2;
            if (suggestedSizeFitsInSpace(presetSizes[middle], availableSpace)) {
                lastGoodIndex = low;
                low = middle + 1;
            } else {
                high = middle - 1;
                lastGoodIndex = high;
            }
        }
        return presetSizes[lastGoodIndex];
    }


    /**
     * Edit texts are excluded from auto-sizing: autoSizeText returns at once and buildPresetSizes
     * reports not ready for them.
     */
    public final boolean supportedView() {
        return !(textView instanceof AppCompatEditText);
    }

    public final void setRawTextSize(int unit, float size) {
        // Converts the size in the given unit to pixels with the context's display metrics, or
        // with the system ones when there is no context.
        final float dp = TypedValue.applyDimension(unit, size, context == null ? Resources.getSystem().getDisplayMetrics() :
                context.getResources().getDisplayMetrics());
        // Does nothing when the paint already has this pixel size.
        if (dp != textView.getPaint().getTextSize()) {
            textView.getPaint().setTextSize(dp);
            boolean isInLayout = textView.isInLayout();
            if (textView.getLayout() != null) {
                // Marks the helper not ready so that the next autoSizeText call only re-arms
                // instead of fitting again.
                autoSizeReady = false;
                // Drops the view's cached layouts through reflection so they are rebuilt with the
                // new size; a missing or failing method is ignored.
                Method method = getTextViewMethod("nullLayouts");
                if (method != null) {
                    try {
                        method.invoke(textView);
                    } catch (Exception e) {
                    }
                }
                // During a layout pass the view is only flagged with forceLayout; otherwise a new
                // layout pass is requested.
                if (!isInLayout) {
                    textView.requestLayout();
                } else {
                    textView.forceLayout();
                }
                textView.invalidate();
            }
        }
    }

    /**
     * Calls a TextView method that takes no arguments by name, returning defaultValue when the
     * method cannot be found or the call throws.
     */
    private Object invokeMethod(String methodName, Object obj, Object defaultValue) {
        Method method = getTextViewMethod(methodName);
        if (method == null) {
            return defaultValue;
        }
        try {
            return method.invoke(obj);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    /**
     * Lays out the text at the trial size and available width, after any transformation such as a
     * password mask, and reports whether it stays within the line limit and the height.
     */
    private boolean suggestedSizeFitsInSpace(int suggestedSizeInPx, RectF availableSpace) {
        CharSequence text = textView.getText();
        final TransformationMethod method = textView.getTransformationMethod();
        if (method != null) {
            CharSequence transformationText = method.getTransformation(text, textView);
            if (transformationText != null) {
                text = transformationText;
            }
        }
        // getMaxLines returns -1 when no line limit is set, and the code below treats that as
        // unlimited.
        final int maxLines = textView.getMaxLines();
        if (textPaint == null) {
            textPaint = new TextPaint();
        } else {
            textPaint.reset();
        }
        // Copies every paint setting from the view, then overrides only the text size.
        textPaint.set(textView.getPaint());
        textPaint.setTextSize(suggestedSizeInPx);
        final Layout.Alignment layoutAlignment = (Layout.Alignment) invokeMethod("getLayoutAlignment", textView, Layout.Alignment.ALIGN_NORMAL);
        StaticLayout layout;
        // Before API 23 the StaticLayout constructor is used, which cannot take break strategy,
        // hyphenation, a line limit or text direction.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //noinspection deprecation
            layout = new StaticLayout(text, textPaint, Math.round(availableSpace.right), layoutAlignment, textView.getLineSpacingMultiplier(),
                    textView.getLineSpacingExtra(), textView.getIncludeFontPadding());
        } else {
            // The available width is rounded to whole pixels, and the layout wraps the text at
            // that width.
            final StaticLayout.Builder builder = StaticLayoutBuilder.obtain(text, text.length(), textPaint, Math.round(availableSpace.right))
                    .setAlignment(layoutAlignment)
                    .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                    .setIncludePad(textView.getIncludeFontPadding())
                    .setBreakStrategy(textView.getBreakStrategy())
                    .setHyphenationFrequency(textView.getHyphenationFrequency())
                    .setMaxLines((maxLines == -1) ? Integer.MAX_VALUE : maxLines);
            // Falls back to first-strong left-to-right when the direction getter cannot be
            // reached.
            final TextDirectionHeuristic textDirection = (TextDirectionHeuristic) invokeMethod("getTextDirectionHeuristic", textView, TextDirectionHeuristics.FIRSTSTRONG_LTR);
            builder.setTextDirection(textDirection);
            layout = builder.build();
        }
        // Return early if we have more lines to draw than available space.
        if (maxLines != -1 && (layout.getLineCount() > maxLines || (layout.getLineEnd(layout.getLineCount() - 1) != text.length()))) {
            return false;
        }
        // Width is already fixed by the layout, so only the height is left to compare with the
        // box.
        if (layout.getHeight() > availableSpace.bottom) {
            return false;
        }
        return true;
    }

    /**
     * A non-empty presetSizes switches to uniform mode, with min and max taken from its first and
     * last entries, so the array must already be sorted (for example by cleanSizes). An empty
     * array leaves the mode unchanged and returns false.
     */
    public final boolean validatePresetSizes() {
        final int presetSize = presetSizes.length;
        boolean result = presetSize > 0;
        usePresetSizes = result;
        if (usePresetSizes) {
            sizeMode = TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM;
            minTextSize = presetSizes[0];
            maxTextSize = presetSizes[presetSize - 1];
            autoSizeStep = -1;
        }
        return result;
    }

    /**
     * Checks and stores a stepped range in pixels, such as 12, 20, 4: min must be positive, max
     * above min and step positive, or IllegalArgumentException is thrown. Clearing usePresetSizes
     * makes the next buildPresetSizes generate sizes from this range.
     */
    public final void configureAutoSize(float minTextsize, final float maxtextSize, float stepSize) {
        if (minTextsize <= 0) {
            throw new IllegalArgumentException("Minimum auto-size text size (" + minTextsize + "px) is less or equal to (0px)");
        }
        if (maxtextSize <= minTextsize) {
            throw new IllegalArgumentException("Maximum auto-size text size (" + maxtextSize + "px) is less or equal to minimum auto-size text size (" + minTextsize + "px)");
        }
        if (stepSize <= 0) {
            throw new IllegalArgumentException("The auto-size step granularity (" + stepSize + "px) is less or equal to (0px)");
        }
        sizeMode = TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM;
        minTextSize = minTextsize;
        maxTextSize = maxtextSize;
        autoSizeStep = stepSize;
        usePresetSizes = false;
    }

    /**
     * Looks up only methods declared on TextView itself that take no parameters; any lookup
     * failure returns null rather than throwing.
     */
    public static Method getTextViewMethod(String methodName) {
        try {
            Method method = sMethodCache.get(methodName);
            if (method == null) {
                method = TextView.class.getDeclaredMethod(methodName);
                if (method != null) {
                    method.setAccessible(true);
                    sMethodCache.put(methodName, method);
                }
            }
            return method;
        } catch (Exception e) {
            return null;
        }
    }


}
