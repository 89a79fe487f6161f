/*
 * Looks up a thumbnail, three text views and a checkbox in an item view by fixed resource ids. It
 * routes clicks on the whole view and check changes on the checkbox to listeners that receive this
 * holder.
 */
package com.privetra.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.privetra.money.pay.invite.ColorsInviteClient;

public final class InviteViewHolder extends BaseViewHolder {
   public final ImageView thumbnail;
   public final TextView titleText;
   public final TextView subtitleText;
   public final TextView footerText;
   public final AppCompatCheckBox selectBox;
   public ColorsInviteClient inviteClient;

   public InviteViewHolder(View view) {
      super(view);
      this.thumbnail = (ImageView)view.findViewById(2131296330);
      this.titleText = (TextView)view.findViewById(2131296472);
      this.subtitleText = (TextView)view.findViewById(2131296601);
      this.footerText = (TextView)view.findViewById(2131296575);
      // If the layout lacks this checkbox id, selectBox is null and setOnCheckedChangeListener
      // below throws NullPointerException.
      this.selectBox = (AppCompatCheckBox)view.findViewById(2131296609);
      view.setOnClickListener(new DismissClickListener(3, this));
      this.selectBox.setOnCheckedChangeListener(new CheckListener(1, this));
   }
}
