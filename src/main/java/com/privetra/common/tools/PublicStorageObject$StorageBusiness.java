package com.privetra.common.tools;

import android.content.Context;

/**
 * The objects kept in the app's storage: the product/VIP reply and the trial counters. Each
 * has its folder (under the app's files), root and file name.
 */
public enum PublicStorageObject$StorageBusiness {
    Product("product.dat"),
    Trial("trial.dat");

    public final String fileName;

    PublicStorageObject$StorageBusiness(String fileName) {
        this.fileName = fileName;
    }

    public String getFolderName(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    public String getRoot() {
        return "public_storage";
    }

    public String getFileName() {
        return fileName;
    }
}
