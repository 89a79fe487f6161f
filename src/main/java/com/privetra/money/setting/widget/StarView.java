/*
 * Draws a set of stars, each a white dot inside two translucent circles with a fading triangular
 * tail. addStar places a star at a random spot in the upper half of the screen and stores its
 * geometry in the reused fields of a ScrollConfig. onDraw reads those fields back, but only once
 * animationTimer has been set from outside the view. The screen size is read once, when the view
 * is built.
 */
package com.privetra.money.setting.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.privetra.core.ScreenMetrics;
import com.privetra.core.ScrollConfig;

import java.util.ArrayList;
import java.util.Timer;

public class StarView extends View {
    public final Path starPath = new Path();
    public final float[] gradientStops = {0.0f, 1.0f};
    /**
     * Captured from ScreenMetrics at construction, so later changes in screen size are not seen.
     */
    public final int maxX = ScreenMetrics.width;
    public final int maxY = ScreenMetrics.height;
    public final ArrayList stars = new ArrayList();
    public Timer animationTimer;
    public Paint gradientPaint;
    public Paint starPaint;
    public Paint glowPaint;
    public Paint haloPaint;

    public StarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Paint paint = new Paint();
        this.gradientPaint = paint;
        paint.setAntiAlias(true);
        Paint paint2 = new Paint();
        this.starPaint = paint2;
        paint2.setStyle(Paint.Style.FILL);
        this.starPaint.setAntiAlias(true);
        // -1 is opaque white as an ARGB int; the glow and halo use the same white at alpha 100 and
        // 30.
        this.starPaint.setColor(-1);
        Paint paint3 = new Paint();
        this.glowPaint = paint3;
        paint3.setStyle(Paint.Style.FILL);
        this.glowPaint.setAntiAlias(true);
        this.glowPaint.setColor(Color.argb(100, 255, 255, 255));
        Paint paint4 = new Paint();
        this.haloPaint = paint4;
        paint4.setStyle(Paint.Style.FILL);
        this.haloPaint.setAntiAlias(true);
        this.haloPaint.setColor(Color.argb(30, 255, 255, 255));
    }

    private ScrollConfig getRandomPositionBean() {
        ScrollConfig scrollConfig = new ScrollConfig();
        // minX holds the star's x and startX its y, in 0 to maxX and 0 to half of maxY.
        scrollConfig.minX = (float) (Math.random() * ((double) this.maxX));
        scrollConfig.startX = (float) (Math.random() * ((double) (this.maxY / 2)));
        return scrollConfig;
    }

    public final void addStar() {
        ScrollConfig randomPositionBean = getRandomPositionBean();
        // Size runs from 1 to 1 plus two dp in pixels; for size 2 the core radius startY is 2.6,
        // the glow radius velocityY is 6 and the halo radius minY is 9.6, while maxX keeps 2 as
        // the tail's half-width.
        float size = (float) ((Math.random() * ((double) ScreenMetrics.dpToPx(2))) + 1.0d);
        randomPositionBean.maxIndex = 2;
        randomPositionBean.maxX = size;
        randomPositionBean.maxY = ((float) Math.sqrt((double) size)) * 3.0f;
        randomPositionBean.velocityX = ((float) Math.sqrt((double) size)) * 4.0f;
        randomPositionBean.startY = (0.3f * size) + size;
        float f = (2.0f * size) + size;
        randomPositionBean.velocityY = f;
        randomPositionBean.minY = f + (0.6f * f);
        // -1 is the opaque white that the tail's gradient ends on at the star.
        randomPositionBean.minIndex = -1;
        this.stars.add(randomPositionBean);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.animationTimer != null) {
            for (int i = 0; i < this.stars.size(); i++) {
                ScrollConfig scrollConfig = (ScrollConfig) this.stars.get(i);
                float x = scrollConfig.minX;
                float y = scrollConfig.startX;
                float f = scrollConfig.maxX;
                // Math.cos and Math.sin take 340 as radians, giving about 0.76 and 0.65, the same
                // for every star; the tail's base runs through the centre, at distance size on
                // each side.
                float rightX = (float) (Math.cos(340.0) * f + x);
                float topY = (float) (y - Math.sin(340.0) * f);
                float leftX = (float) (x - Math.cos(340.0) * f);
                float bottomY = (float) (Math.sin(340.0) * f + y);
                // The tail grows with x: at x 100 and size 2 it is 30 plus 20, so 50 px, which
                // puts its tip about 32 px left of and 38 px above the centre.
                double tailLength = 0.3f * x + 10.0f * f;
                float tailX = (float) (x - Math.sin(340.0) * tailLength);
                float tailY = (float) (y - Math.cos(340.0) * tailLength);
                // Triangular tail that fades towards the star, then the halo, glow and core circles
                this.starPath.reset();
                this.starPath.moveTo(rightX, topY);
                this.starPath.lineTo(leftX, bottomY);
                this.starPath.lineTo(tailX, tailY);
                this.starPath.lineTo(rightX, topY);
                this.starPath.close();
                // Colour 0 is fully transparent at the tip and minIndex is the colour at the
                // centre, so the tail fades in towards the star; a new gradient is built for each
                // star on every frame.
                this.gradientPaint.setShader(new LinearGradient(tailX, tailY, x, y, new int[]{0, scrollConfig.minIndex}, this.gradientStops, Shader.TileMode.CLAMP));
                canvas.drawPath(this.starPath, this.gradientPaint);
                // The largest circle is drawn first, so the glow and then the core are drawn over
                // it.
                canvas.drawCircle(scrollConfig.minX, scrollConfig.startX, scrollConfig.minY, this.haloPaint);
                canvas.drawCircle(scrollConfig.minX, scrollConfig.startX, scrollConfig.velocityY, this.glowPaint);
                canvas.drawCircle(scrollConfig.minX, scrollConfig.startX, scrollConfig.startY, this.starPaint);
            }
        }
    }
}
