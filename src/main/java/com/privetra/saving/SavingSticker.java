/*
 * Turns stickers, each an id plus a float matrix, into one text string and parses such strings
 * back. A sticker becomes its id and matrix joined by ';', with the matrix values joined by '!'.
 * The static getSignature combines these strings through CryptoUtils.joinWithHash, and parser
 * splits on '#'. Stickers rebuilt by parser get applyIndex -1, so needSave returns true for them.
 */
package com.privetra.saving;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.privetra.core.AppContext;
import com.privetra.core.CommonUtils;
import com.privetra.core.CryptoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 贴纸参数
 *
 */
@Keep
public class SavingSticker extends Param {
    private static final long serialVersionUID = 2L;

    public static final boolean DEFAULT_ON = true;


    private final String id;
    private boolean isSelfSticker;
    private float[] matrix;

    public SavingSticker() {
        isSelfSticker = true;
        id = null;
    }

    /**
     * Each value passes formatDecimal and checkNoSeparator('!') so the joins stay splittable; a
     * null matrix sends null as the second part.
     */
    private String getSignature() {
        String fixedMatrix = null;
        if (matrix != null) {
            StringBuilder builder = new StringBuilder();
            int i = 0;
            for (float f : matrix) {
                String decimal = CryptoUtils.formatDecimal(f);
                CryptoUtils.checkNoSeparator('!', decimal);
                builder.append(decimal);
                // The separator goes only between values, so nine values give eight '!'.
                if (i < matrix.length - 1) {
                    builder.append('!');
                }
                i++;
            }
            fixedMatrix = builder.toString();
        }
        return CryptoUtils.joinWithSeparator(';', this.id, fixedMatrix);
    }

    public static List<SavingSticker> parser(String data) {
        // Null or empty input gives null, not an empty list.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        // Limit -1 keeps trailing empty parts, so "x#" yields two items, and each of them parses
        // to null.
        String[] arr = data.split(String.valueOf('#'), -1);
        List<SavingSticker> result = new ArrayList<>();
        for (String obj : arr) {
            result.add(parserItem(obj));
        }
        return result;
    }

    private static SavingSticker parserItem(String obj) {
        if (obj == null) {
            return null;
        }
        String[] arr = obj.split(String.valueOf(';'), -1);
        // Exactly one ';' is required; "a;1!0!0!0!1!0!0!0!1" gives the id "a" and nine values.
        if (arr.length != 2) {
            return null;
        }
        SavingSticker sticker = new SavingSticker(arr[0], -1);
        //普通矩阵
        String[] matrixSplit = arr[1].split(String.valueOf('!'), -1);
        // If '!' does not give nine parts, the text is split again on '-', and the matrix takes
        // whatever count that gives.
        if (matrixSplit.length != 9) {//分隔符兼容: 回退到 '-'
            matrixSplit = arr[1].split(String.valueOf('-'), -1);
        }
        float[] matrix = new float[matrixSplit.length];
        for (int i = 0; i < matrix.length; i++) {
            matrix[i] = AppContext.parseFloat(matrixSplit[i]);
        }
        sticker.setMatrix(matrix);
        return sticker;
    }

    public boolean canChangeAlpha() {
        return true;
    }

    public String getId() {
        return id;
    }

    public float[] getMatrix() {
        return matrix;
    }

    @Override
    public String toString() {
        return "SavingSticker{" +
                "id='" + id + '\'' +
                ", matrix=" + Arrays.toString(matrix) +
                ", applyIndex=" + applyIndex +
                '}';
    }

    /**
     * Unlike the no-argument constructor, this one leaves isSelfSticker false.
     */
    public SavingSticker(String id, int applyIndex) {
        this.id = id;
        this.applyIndex = applyIndex;
    }

    public static String getSignature(List<SavingSticker> stickers) {
        // Null stickers and stickers with an empty id are skipped.
        if (CommonUtils.isNullOrEmpty(stickers)) {
            return "";
        }
        List<String> signatures = new ArrayList<>();
        for (SavingSticker sticker : stickers) {
            if (sticker == null || TextUtils.isEmpty(sticker.getId())) {
                continue;
            }
            signatures.add(sticker.getSignature());
        }
        return CryptoUtils.joinWithHash(signatures);
    }

    public boolean isSelfSticker() {
        return isSelfSticker;
    }

    public boolean centerBig() {
        return false;
    }

    public boolean needSave() {
        return applyIndex == -1;
    }

    public SavingSticker setMatrix(float[] matrix) {
        this.matrix = matrix;
        return this;
    }
}
