/*
 * Each branch casts target and arg to the types that its mode needs, so a pair that does not match
 * its mode fails with ClassCastException only when the view is clicked. Modes 1 and 2 close a
 * dialog and then report to a callback. Mode 3 removes a floating view and shows a hint dialog,
 * and mode 5 starts a deep-link intent. Any mode outside 0 to 6 types a key into a number keypad.
 */
package com.privetra.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.privetra.money.pay.PayDialogs;
import com.privetra.money.setting.BaseSettingActivity;
import com.privetra.money.setting.SettingActivity;
import com.privetra.money.setting.widget.StarView;

import java.util.concurrent.atomic.AtomicBoolean;

// One listener class for several click actions; mode selects which one runs.
public final class ClickHandler implements View.OnClickListener {
   public final Object target;
   public final Object arg;
   public final int mode;

   public ClickHandler(int mode, Object target, Object arg) {
      this.mode = mode;
      this.target = target;
      this.arg = arg;
   }

   @Override
   public final void onClick(View view) {
      switch(this.mode) {
      case 0: {
         AtomicBoolean enabled = (AtomicBoolean)this.target;
         CompoundButton checkBox = (CheckBox)this.arg;
         int flag = AppFlags.DEFAULT_VALUE;
         // The checkbox toggles only while the shared AtomicBoolean is true; otherwise the click
         // has no effect.
         if(enabled.get()) {
            checkBox.toggle();
         }
         return;
      }
      case 1: {
         Dialog dialog = (AlertDialog)this.target;
         PayReasonCallback callback = (PayReasonCallback)this.arg;
         int payFlag = PayDialogs.ZERO;
         // Dismissing first means the callback runs with the dialog already closed; mode 1 always
         // reports selection 0 and mode 2 always reports true.
         dialog.dismiss();
         callback.onSelected(0);
         return;
      }
      case 2: {
         Dialog dialog = (AlertDialog)this.target;
         PayResultCallback callback = (PayResultCallback)this.arg;
         int payFlag = PayDialogs.ZERO;
         dialog.dismiss();
         callback.onResult(true);
         return;
      }
      case 3: {
         ToastView floatingView = (ToastView)this.target;
         Context context = (Context)this.arg;
         int payFlag = PayDialogs.ZERO;
         // The view is removed through the window manager of its own context, while the hint
         // dialog uses the context passed as arg.
         floatingView.removeFromWindow((WindowManager)floatingView.getContext().getSystemService("window"));
         PayDialogs.showHintDialog(context);
         return;
      }
      case 4:
         BaseSettingActivity.onStarItemClicked((BaseSettingActivity)this.target, (StarView)this.arg);
         return;
      case 5: {
         Activity activity = (AppCompatActivity)this.target;
         String key = (String)this.arg;
         int settingMode = SettingActivity.DEFAULT_MODE;
         // A null or empty key is replaced by a fixed default before it is appended to the URI.
         String groupKey = TextUtils.isEmpty(key) ? "YOUR_QQ_GROUP_KEY" : key;

         Intent intent = new Intent();
         intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + groupKey));

         try {
            activity.startActivity(intent);
         } catch (Exception e) {
            Toast.makeText(activity, "未安装QQ?", 0).show();
         }
         return;
      }
      case 6: {
         Runnable runnable = (Runnable)this.arg;
         int settingMode = SettingActivity.DEFAULT_MODE;
         runnable.run();
         return;
      }
      // Every mode other than 0 to 6, negatives included, lands here.
      default: {
         NumberKeypadView keypad = (NumberKeypadView)this.target;
         TextView key = (Button)this.arg;
         int index = NumberKeypadView.DEFAULT_STATE;
         String text = key.getText().toString();
         // Appends the pressed button's label, so text "12" plus key "3" becomes "123", then
         // redraws the display.
         keypad.text.append(text);
         keypad.refreshDisplay();
         return;
      }
      }
   }
}
