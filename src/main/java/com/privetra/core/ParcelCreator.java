/*
 * Creates one of four Parcelable types from a Parcel, or arrays of them, chosen by kind: 0
 * ResultReceiver, 1 ParcelImpl, 2 BitmapColors and any other value CouponC.
 */
package com.privetra.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ResultReceiver;

import androidx.versionedparcelable.ParcelImpl;

import com.privetra.common.pallete.BitmapColors;
import com.privetra.money.pay.entity.coupon.CouponC;

public final class ParcelCreator implements Parcelable.Creator {
   public final int kind;

   @Override
   public final Object createFromParcel(Parcel in) {
      switch (kind) {
         case 0:
            return new ResultReceiver(in);
         case 1:
            return new ParcelImpl(in);
         case 2:
            return new BitmapColors(in);
            default:
            return new CouponC(in);
      }
   }

   @Override
   public final Object[] newArray(int size) {
      // Must choose the same type as createFromParcel for the same kind, so arrays hold what the
      // creator produces.
      switch (kind) {
         case 0:
            return new ResultReceiver[size];
         case 1:
            return new ParcelImpl[size];
         case 2:
            return new BitmapColors[size];
         default:
            return new CouponC[size];
      }
   }

   public ParcelCreator(int kind) {
      this.kind = kind;
   }
}
