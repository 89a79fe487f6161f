/*
 * Extends the tracked stamp parameters with identity, preview, trace and layout data for a saved
 * stamp. It also supplies the default text, typeface path, shader and unknown-id constants that
 * SavingStampTrace and SavingSignatureX use as field defaults. The default typeface path is
 * computed once, at class initialization, from the application context. None of the fields
 * declared here are part of SavingStampTrace's tracking payload, which covers only that class's
 * own fields.
 */
package com.privetra.saving;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.privetra.core.AppContext;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@Keep
@SuppressWarnings("FieldCanBeLocal")
public class SavingStampX extends SavingStampTrace implements Cloneable
{
    public static final String DEFAULT_TEXT = "成都印章科技有限公司";
    public static final int UNKNOWN_ID = -1;
    /**
     * Evaluated during class initialization, so AppContext.context must already be set. Otherwise
     * getPackageName throws and the class fails to initialize, which also stops SavingStampTrace
     * and SavingSignatureX from being instantiated.
     */
    public static final String DEFAULT_TYPEFACE = getDefaultTypeface();
    public static final int DEFAULT_BG_SHADER = 1;
    // 序列号
    private static final long serialVersionUID = 3L;
    /**
     * stamp id
     */
    private int id = UNKNOWN_ID;
    /**
     * 父id
     */
    private int pid = 35000;
    /**
     * 预览地址
     */
    private String thumbPath;
    /**
     * x轴轨迹
     */
    private String pathX;
    /**
     * y轴轨迹
     */
    private String pathY;
    /**
     * 印章真实区域
     */
    private float[] region;
    /**
     * 展示矩阵
     */
    private float[] show_matrix;
    /**
     * 调整参数
     */
    private Map<Integer, Map<Integer, Float>> adjustParam = new HashMap<>();
    /**
     * 次数
     */
    private String counts;

    private static String getDefaultTypeface() {
        Context context = AppContext.context;
        // The package-name prefix selects which of two font files under the app's fonts directory
        // becomes the default.
        boolean jc = context.getPackageName().startsWith("com.privetra.fui");
        return new File(context.getFilesDir(), "fonts").toString() + (jc ? "/HanYiLeMiao.ttf" : "/yizhangfangzhuan.TTF");
    }

    /**
     * Returns the live map, so changes made by callers affect this stamp directly.
     */
    public Map<Integer, Map<Integer, Float>> getAdjustParam() {
        return adjustParam;
    }

    public String getCounts() {
        return counts;
    }

    @Override
    public String toString() {
        return "SavingStampX{" +
                "id=" + id +
                ", pid=" + pid +
                ", thumbPath='" + thumbPath + '\'' +
                ", pathX='" + pathX + '\'' +
                ", pathY='" + pathY + '\'' +
                ", region=" + Arrays.toString(region) +
                ", show_matrix=" + Arrays.toString(show_matrix) +
                ", adjustParam=" + adjustParam +
                ", counts='" + counts + '\'' +
                '}';
    }

    @Override
    public Object clone() {
        try {
            // super.clone is inherited through the superclasses. Where it reaches Object.clone,
            // the copy is shallow, so region, show_matrix and adjustParam stay shared with the
            // original.
            return super.clone();
        } catch (CloneNotSupportedException ce) {
            return null;
        }
    }

    public int getId() {
        return id;
    }

    public String getPathX() {
        return pathX;
    }

    public String getPathY() {
        return pathY;
    }

    public int getPid() {
        return pid;
    }

    public float[] getRegion() {
        return region;
    }

    public float[] getShow_matrix() {
        return show_matrix;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    /**
     * Unlike SavingSignatureX.needSave, this ignores content and depends only on the inherited
     * applyIndex being -1.
     */
    public boolean needSave() {
        return applyIndex == -1;
    }

    /**
     * Keeps the given map itself rather than a copy.
     */
    public void setAdjustParam(@NonNull Map<Integer, Map<Integer, Float>> adjustParam) {
        this.adjustParam = adjustParam;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPathX(String pathX) {
        this.pathX = pathX;
    }

    public void setPathY(String pathY) {
        this.pathY = pathY;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    /**
     * Stores the array reference, so later writes by the caller show through getRegion.
     */
    public void setRegion(float[] region) {
        this.region = region;
    }

    public void setShow_matrix(float[] show_matrix) {
        this.show_matrix = show_matrix;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }
}
