package com.privetra.core;

import android.content.Context;
import android.content.DialogInterface;

/** The contact dialog's WeChat button: copies the WeChat id and opens WeChat with the QR image. */
public final class ContactNegativeListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final int imageRes;

    public ContactNegativeListener(Context context, int imageRes) {
        this.context = context;
        this.imageRes = imageRes;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CommonUtils3.shareImageToWechat(context, imageRes);
    }
}
