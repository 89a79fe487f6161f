/*
 * Draws the lit part of the moon for a date as a white disc shaped by clipping, and names its
 * phase. setCalendar builds the MoonPhaseModel that the other methods read. getPhasePercent and
 * getPhaseString fall back to 0 and an empty string without it, but onDraw reads phase directly,
 * so setCalendar has to run before the view first draws. onMeasure keeps the view square.
 */
package com.privetra.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.View;

import com.privetra.money.setting.BaseSettingActivity;

import java.util.Calendar;

public final class MoonPhaseView extends View {

    public MoonPhaseModel phase;

    public MoonPhaseView(BaseSettingActivity activity) {
        super(activity);

        Calendar.getInstance();
    }

    public void setCalendar(Calendar calendar) {
        this.phase = new MoonPhaseModel(calendar);
    }

    public float getPhasePercent() {
        return phase != null ? phase.getPercent() / 100f : 0f;
    }

    public String getPhaseString() {
        MoonPhaseModel model = phase;
        if (model != null) {
            // Days before each month, zero-based, so the 1st of January is day 0 and the 1st of
            // February day 31. Index 0 serves as the slot for a month outside 1..12.
            int[] dayOffsets = {-1, -1, 30, 58, 89, 119, 150, 180, 211, 241, 272, 303, 333};
            Calendar calendar = model.calendar;
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);
            int dayWithHours = hour / 24 + day;
            int dayWithMinutes = minute / 1440 + dayWithHours;
            double dayOfMonth = second / 86400 + dayWithMinutes;
            if (month < 0 || month > 12) {
                month = 0;
            }
            double dayOfYear = dayOfMonth + dayOffsets[month];
            // Adds the leap day after February in Gregorian leap years: divisible by 4, and also
            // by 400 when it is a century year.
            if (month > 2 && year % 4 == 0 && (year % 400 == 0 || year % 100 != 0)) {
                dayOfYear += 1.0;
            }
            // Estimate the moon's age from the epact and map it to one of eight phases.
            int century = year / 100 + 1;
            int golden = year % 19 + 1;
            int epact = ((century * 8 + 5) / 25 + (golden * 11 + 20) - 5 - (century * 3 / 4 - 12)) % 30;
            // Java's % keeps the sign of its left side, so this lifts the result into 1..30.
            if (epact <= 0) {
                epact += 30;
            }
            // Shifts epact 25 when golden is above 11, and epact 24, up by one, then folds the age
            // into a phase slot. Since 176 / 22 is 8 and & 7 turns that into 0, the index stays
            // within 0..7. For 2024, century is 21, golden 11 and epact 19, and day 0 gives (19 *
            // 6 + 11) % 177 / 22 = 5.
            int index = (((int) dayOfYear + (epact == 25 && golden > 11 || epact == 24 ? epact + 1 : epact)) * 6 + 11)
                    % 177 / 22 & 7;
            return model.phaseNames[index];
        }
        return "";
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        int halfWidth = width / 2;
        int halfHeight = height / 2;
        float x = halfWidth, y = halfHeight;
        // Rotates the drawing 20.4 degrees about the centre, so every clip below works in this
        // rotated frame.
        canvas.rotate(20.4f, x, y);

        float phasePercent = phase.getPercent() / 100f;

        // The radius is 99% of half the smaller side and the shadow margin 8% of that. For
        // example, a 200 by 300 view gives 99 and 7.
        float moonRadius = width < height ? width / 2 * 0.99f : height / 2 * 0.99f;
        int shadowRadius = (int) (moonRadius * 0.08);

        // Draw the moon

        RectF rectF = new RectF();
        Path oval = new Path();

        // Positive values clip away the left half (0 to width / 2) and all other values clip away
        // the right half (x to width).
        if (phasePercent > 0) {
            // Up to 0.5 the oval is 2r(1 - 2p) wide and is cut from the lit half, leaving a
            // crescent that thickens as p grows; p = 0.25 gives an oval r wide.
            if (phasePercent <= 0.5) {
                // clip left
                try {
                    // Where Canvas rejects a Region.Op with IllegalArgumentException, each catch
                    // in this method falls back to the plain clip call, which intersects instead.
                    canvas.clipRect(0, height / 2f - moonRadius - shadowRadius,
                            width / 2f, y + moonRadius + shadowRadius, Region.Op.DIFFERENCE);
                } catch (IllegalArgumentException e) {
                    canvas.clipRect(0, height / 2f - moonRadius - shadowRadius,
                            width / 2f, y + moonRadius + shadowRadius);
                }

                rectF.set(width / 2f - moonRadius + moonRadius * 2 * phasePercent, height / 2f -
                                moonRadius - shadowRadius,
                        width / 2f + moonRadius - moonRadius * 2 * phasePercent, height /
                                2f + moonRadius + shadowRadius);
                oval.addOval(rectF, Path.Direction.CW);
                try {
                    canvas.clipPath(oval, Region.Op.DIFFERENCE);
                } catch (IllegalArgumentException e) {
                    canvas.clipPath(oval);
                }
            } else {
                try {
                    // Above 0.5 the oval spans 2r(2p - 1) and is added back with UNION, so the lit
                    // area reaches past the centre into the left half.
                    canvas.clipRect(0, height / 2f - moonRadius - shadowRadius,
                            width / 2f, height / 2f + moonRadius + shadowRadius, Region.Op.DIFFERENCE);
                } catch (IllegalArgumentException e) {
                    canvas.clipRect(0, height / 2f - moonRadius - shadowRadius,
                            width / 2f, height / 2f + moonRadius + shadowRadius);
                }
                rectF.set(width / 2f + moonRadius - moonRadius * 2 * phasePercent, height / 2f -
                                moonRadius,
                        width / 2f - moonRadius + moonRadius * 2 * phasePercent, height /
                                2f + moonRadius);

                oval.reset();
                oval.addOval(rectF, Path.Direction.CW);
                try {
                    canvas.clipPath(oval, Region.Op.UNION);
                } catch (IllegalArgumentException e) {
                    canvas.clipPath(oval);
                }
            }
        } else {
            // Mirrors the positive cases. Below -0.5 an oval 2r(2|p| - 1) wide is added back;
            // between -0.5 and 0 an oval 2r(1 - 2|p|) wide is cut.
            if (phasePercent < -0.5) {

                try {
                    canvas.clipRect(x, height / 2f - moonRadius - shadowRadius,
                            width, height / 2f + moonRadius + shadowRadius, Region.Op.DIFFERENCE);
                } catch (IllegalArgumentException e) {
                    canvas.clipRect(x, height / 2f - moonRadius - shadowRadius,
                            width, height / 2f + moonRadius + shadowRadius);
                }

                rectF.set(width / 2f + moonRadius - Math.abs(phasePercent) * 2 * moonRadius,
                        y - moonRadius, width / 2f - moonRadius + Math.abs
                                (phasePercent) * 2 * moonRadius, height / 2f + moonRadius);

                oval.reset();
                oval.addOval(rectF, Path.Direction.CW);
                try {
                    canvas.clipPath(oval, Region.Op.UNION);
                } catch (IllegalArgumentException e) {
                    canvas.clipPath(oval);
                }
            } else {

                try {
                    canvas.clipRect(x, height / 2f - moonRadius - shadowRadius,
                            width, height / 2f + moonRadius + shadowRadius, Region.Op.DIFFERENCE);
                } catch (IllegalArgumentException e) {
                    canvas.clipRect(x, height / 2f - moonRadius - shadowRadius,
                            width, height / 2f + moonRadius + shadowRadius);
                }
                rectF.set(width / 2f - moonRadius + Math.abs(phasePercent) * 2 * moonRadius,
                        height / 2f - moonRadius - shadowRadius, width / 2f + moonRadius -
                                Math.abs
                                        (phasePercent) * 2 * moonRadius, height / 2f + moonRadius
                                + shadowRadius);

                oval.reset();
                oval.addOval(rectF, Path.Direction.CW);
                try {
                    canvas.clipPath(oval, Region.Op.DIFFERENCE);
                } catch (IllegalArgumentException e) {
                    canvas.clipPath(oval);
                }
            }
        }
        // At exactly 0 nothing is painted. Otherwise a white disc is drawn, and only the part the
        // clips leave shows.
        if (phasePercent != 0) {
            Paint paint = new Paint();
            paint.setColor(0xffffffff);
            canvas.drawCircle(width / 2f, height / 2f, moonRadius, paint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        // Takes the smaller measured side for both dimensions; 300 by 200 becomes 200 by 200.
        final int squareSize = Math.min(width, height);
        setMeasuredDimension(squareSize, squareSize);
    }

}
