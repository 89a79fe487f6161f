/*
 * Serializable upgrade description that UpgradeCheckCallback passes to BottomDialogActivity as the
 * new_version extra; state 1 starts the dialog with confirm disabled.
 */
package com.privetra.upgrade;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class Version implements Serializable {

    public int state = 0;
    public String name; // 版本名称
    public List<String> urls; // 版本文件地址
    public List<String> features; // 版本特性

    @Override
    public String toString() {
        return "Version{" + "state=" + state + ", name='" + name + '\'' + ", urls=" + urls + ", features=" + features + '}';
    }

}
