/*
 * Holds a stamp's drawing parameters with their defaults and reports them as analytics events
 * through TrackingUploader. getTrackParam builds the event payload by reflection over the fields
 * declared in this class, turning each value into a string. record and upload send that same
 * payload under the names stamp_param and saving_param. Fields added by subclasses such as
 * SavingStampX, or inherited from the superclass, are never reported. The stamp_typeface default
 * reads SavingStampX.DEFAULT_TYPEFACE, which is computed at run time, so creating the first
 * instance initializes that class.
 */
package com.privetra.saving;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.Keep;

import com.privetra.core.FileUtils;
import com.privetra.core.TrackingUploader;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

@Keep
public class SavingStampTrace extends Param
{
    /**
     * Each class in the hierarchy is checked against its own value when a stream is read, so
     * changing this one invalidates saved instances.
     */
    private static final long serialVersionUID = 3L;
    /**
     * 类型
     */
    protected long stamp_type;
    /**
     * 图片水印
     */
    protected String stamp_image_text;
    /**
     * 圆角比例
     */
    protected float stamp_roundShapeFactor = -1f;
    /**
     * 宽高比
     */
    protected float stamp_widthHeightFactor = 0.5f;
    /**
     * 文字
     */
    protected String stamp_text = SavingStampX.DEFAULT_TEXT;

    /**
     * 副标题
     */
    protected String stamp_text_sub = "";

    /**
     * 防伪码
     */
    protected String stamp_text_security = "3796390865478";
    /**
     * 编码
     */
    protected String stamp_text_id = "85H0G62H7JJ4N6D7AG";
    /**
     * 编号
     */
    protected String stamp_serious_number = "";
    /**
     * 前景色
     */
    protected int stamp_color = Color.parseColor("#AF0005");
    /**
     * 背景色
     */
    protected int stamp_bg_color = 0;
    /**
     * 边框尺寸
     */
    protected int stamp_sketchSize;
    /**
     * 布局
     */
    protected int stamp_layout;
    /**
     * 是否镜像
     */
    protected boolean stamp_isMirror;
    /**
     * 是否阳刻
     */
    protected boolean stamp_isYang;
    /**
     * 模糊级别
     */
    protected int stamp_blur_level;
    /**
     * 大小
     */
    protected int stamp_pathSize;
    protected int stamp_puzzleSize;
    /**
     * 字体样式
     */
    protected String stamp_typeface = SavingStampX.DEFAULT_TYPEFACE;
    /**
     * 着色器id
     */
    protected int stamp_bgShader = SavingStampX.DEFAULT_BG_SHADER;
    /**
     * 图标
     */
    protected int stamp_icon = SavingStampX.UNKNOWN_ID;

    /**
     * Reflects on SavingStampTrace.class rather than getClass(), so the map keys are exactly this
     * class's field names, whatever the runtime subclass.
     */
    private Map<String, String> getTrackParam() {
        Field[] fields = SavingStampTrace.class.getDeclaredFields();
        Map<String, String> items = new HashMap<>();
        for (Field field : fields) {
            // Fields typed SparseArray are left out of the payload.
            if (SparseArray.class.equals(field.getType()))
                continue;
            // A field that throws IllegalAccessException is silently left out of the map.
            try {
                String name = field.getName();
                // getDeclaredFields also returns static fields; serialVersionUID is the only
                // static one here and is skipped by name.
                if ("serialVersionUID".equals(name))
                    continue;
                // String.valueOf turns a null field into the text "null". field.get needs no
                // setAccessible, because the caller is the declaring class itself.
                String value = String.valueOf(field.get(this));
                // The result of FileUtils.stripExtension on the typeface path is sent instead of
                // the path, and an empty result is reported as "Empty".
                if ("stamp_typeface".equals(name)) {
                    value = FileUtils.stripExtension(value);
                    if (TextUtils.isEmpty(value))
                        value = "Empty";
                }
                items.put(name, value);
            } catch (IllegalAccessException ignored) {
            }
        }
        return items;
    }

    /**
     * 记录印章参数
     *
     * @param context 当前容器
     */
    public void record(Context context) {
        // Same payload as upload; only the event name differs.
        TrackingUploader.track(context, "stamp_param", getTrackParam());
    }

    /**
     * 上传保存参数
     *
     * @param context 当前容器
     */
    public void upload(Context context) {
        // The map is rebuilt on each call, so it reflects the field values at that moment.
        TrackingUploader.track(context, "saving_param", getTrackParam());
    }

    public int getStamp_bgShader() {
        return stamp_bgShader;
    }

    public int getStamp_blur_level() {
        return stamp_blur_level;
    }

    public int getStamp_color() {
        return stamp_color;
    }

    public int getStamp_icon() {
        return stamp_icon;
    }

    /**
     * Null until set, and getTrackParam then reports it as "null".
     */
    public String getStamp_image_text() {
        return stamp_image_text;
    }

    public int getStamp_layout() {
        return stamp_layout;
    }

    public int getStamp_pathSize() {
        return stamp_pathSize;
    }

    public int getStamp_puzzleSize() {
        return stamp_puzzleSize;
    }

    /**
     * Defaults to -1 until a setter changes it.
     */
    public float getStamp_roundShapeFactor() {
        return stamp_roundShapeFactor;
    }

    public String getStamp_serious_number() {
        return stamp_serious_number;
    }

    public int getStamp_sketchSize() {
        return stamp_sketchSize;
    }

    public String getStamp_text() {
        return stamp_text;
    }

    public String getStamp_text_id() {
        return stamp_text_id;
    }

    public String getStamp_text_security() {
        return stamp_text_security;
    }

    public String getStamp_text_sub() {
        return stamp_text_sub;
    }

    /**
     * Stored as a long, so the tracked value is its decimal text.
     */
    public long getStamp_type() {
        return stamp_type;
    }

    public String getStamp_typeface() {
        return stamp_typeface;
    }

    public float getStamp_widthHeightFactor() {
        return stamp_widthHeightFactor;
    }

    public boolean isStamp_isMirror() {
        return stamp_isMirror;
    }

    public boolean isStamp_isYang() {
        return stamp_isYang;
    }

    public void setStamp_bgShader(int stamp_bgShader) {
        this.stamp_bgShader = stamp_bgShader;
    }

    /**
     * This class has no getter for this value, but getTrackParam still includes it in the payload.
     */
    public void setStamp_bg_color(int stamp_bg_color) {
        this.stamp_bg_color = stamp_bg_color;
    }

    public void setStamp_blur_level(int stamp_blur_level) {
        this.stamp_blur_level = stamp_blur_level;
    }

    public void setStamp_color(int stamp_color) {
        this.stamp_color = stamp_color;
    }

    public void setStamp_icon(int stamp_icon) {
        this.stamp_icon = stamp_icon;
    }

    public void setStamp_image_text(String stamp_image_text) {
        this.stamp_image_text = stamp_image_text;
    }

    public void setStamp_isMirror(boolean stamp_isMirror) {
        this.stamp_isMirror = stamp_isMirror;
    }

    public void setStamp_isYang(boolean stamp_isYang) {
        this.stamp_isYang = stamp_isYang;
    }

    public void setStamp_layout(int stamp_layout) {
        this.stamp_layout = stamp_layout;
    }

    public void setStamp_pathSize(int stamp_pathSize) {
        this.stamp_pathSize = stamp_pathSize;
    }

    public void setStamp_puzzleSize(int stamp_puzzleSize) {
        this.stamp_puzzleSize = stamp_puzzleSize;
    }

    public void setStamp_roundShapeFactor(float stamp_roundShapeFactor) {
        this.stamp_roundShapeFactor = stamp_roundShapeFactor;
    }

    public void setStamp_serious_number(String stamp_serious_number) {
        this.stamp_serious_number = stamp_serious_number;
    }

    public void setStamp_sketchSize(int stamp_sketchSize) {
        this.stamp_sketchSize = stamp_sketchSize;
    }

    public void setStamp_text(String stamp_text) {
        this.stamp_text = stamp_text;
    }

    public void setStamp_text_id(String stamp_text_id) {
        this.stamp_text_id = stamp_text_id;
    }

    public void setStamp_text_security(String stamp_text_security) {
        this.stamp_text_security = stamp_text_security;
    }

    public void setStamp_text_sub(String stamp_text_sub) {
        this.stamp_text_sub = stamp_text_sub;
    }

    public void setStamp_type(long stamp_type) {
        this.stamp_type = stamp_type;
    }

    /**
     * getTrackParam reports the stored path with its extension stripped.
     */
    public void setStamp_typeface(String stamp_typeface) {
        this.stamp_typeface = stamp_typeface;
    }

    public void setStamp_widthHeightFactor(float stamp_widthHeightFactor) {
        this.stamp_widthHeightFactor = stamp_widthHeightFactor;
    }
}
