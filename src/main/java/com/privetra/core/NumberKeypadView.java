/*
 * Keypad view that builds an entered string in `text` and mirrors it into the input `TextView` via
 * `refreshDisplay`. The constructor wires the digit and pound keys to `ClickHandler`. It wires the
 * delete key's click and long-press to their listeners and schedules `DelayedTask2` one second
 * later. `setOnSendListener` stores the listener and wires the send button to `ClickHandler2` with
 * 0. `updateVisibility` hides the bottom layout based on quota and VIP state from `VipManager`.
 */
package com.privetra.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privetra.money.pay.PayDialogs;
import com.privetra.money.pay.VipManager;
import com.privetra.money.pay.entity.account.ColorsVip;

import java.util.concurrent.atomic.AtomicBoolean;

public final class NumberKeypadView extends RelativeLayout {
   public static final int DEFAULT_STATE = 0;
   public static final int DEFAULT_INDEX = DEFAULT_STATE;

   public OnSendListener sendListener;
   public final StringBuilder text = new StringBuilder();
   /**
    * Ensures the long-press hint in `deleteLast` appears at most once per view instance.
    */
   public final AtomicBoolean hintShown = new AtomicBoolean(false);

   public NumberKeypadView(Context context) {
      super(context);
      LayoutInflater.from(context).inflate(R.layout.view_number_keypad, this, true);
       // Eleven keys share one handler construction; the same button is passed in so the handler
       // can tell which key fired.
       for (int resId : new int[]{R.id.send_button_number_keypad_one, R.id.send_button_number_keypad_two, R.id.send_button_number_keypad_three, R.id.send_button_number_keypad_four, R.id.send_button_number_keypad_five, R.id.send_button_number_keypad_six, R.id.send_button_number_keypad_seven, R.id.send_button_number_keypad_eight, R.id.send_button_number_keypad_nine, R.id.send_button_number_keypad_zero, R.id.send_button_number_keypad_pound}) {
         View button = findViewById(resId);
         button.setOnClickListener(new ClickHandler(7, this, button));
      }
      findViewById(R.id.send_button_number_keypad_delete).setOnClickListener(new ClickHandler2(this, 1));
     // Same delete button as above, now also given a long-press listener.
     View clearBtn = findViewById(R.id.send_button_number_keypad_delete);
     clearBtn.setOnLongClickListener(new ClearLongClickListener(2, this));

      postDelayed(new DelayedTask2(13, this), 1000L);
   }

   public void setOnCloseListener(Runnable runnable) {
      findViewById(R.id.button_close).setOnClickListener(new DismissClickListener(6, runnable));
   }

   public void setOnSendListener(OnSendListener onSendListener) {
      this.sendListener = onSendListener;
      Button sendButton = (Button) findViewById(R.id.button_send);
      sendButton.setOnClickListener(new ClickHandler2(this, 0));
   }

   /**
    * Replaces the whole buffer rather than appending.
    */
   public void set(String str) {
      text.setLength(0);
      text.append(str);
      refreshDisplay();
   }

   public final void deleteLast() {
      // Deleting from an empty buffer changes nothing, but the display is still refreshed.
      if (text.length() > 0) text.deleteCharAt(text.length() - 1);
      refreshDisplay();

      // Runs only once the buffer is empty, so the hint temporarily replaces the blank display
      // until the next `refreshDisplay` overwrites it.
      if ( ! hintShown.get() && text.length() < 1) {
         TextView statusText = (TextView) findViewById(R.id.text_input_number_keypad);
         statusText.setText("长按，可全部删除");
         hintShown.set(true);
      }
   }

   public final void updateVisibility() {
      int payMode = PayDialogs.ZERO;
      int visibility = View.VISIBLE;
      // Exhausted quota hides the bottom layout, and nothing below can make it visible again.
      if (VipManager.isQuotaExhausted(false)) visibility = View.GONE;
     boolean hasVip;
     ColorsVip vip = VipManager.getVip();
     // A null VIP counts as type 0, so only a present VIP with a negative type uses
     // `hasLeftCount`. Example: type −1 with remaining count gives `hasVip` true. Type 2 defers to
     // `hasVipAccess`.
     if ((vip == null ? 0 : vip.getVipType()) < 0) {
        ColorsVip vip1 = VipManager.getVip();
        hasVip=vip1 == null ? false : vip1.hasLeftCount();
     }else {
        hasVip = VipManager.hasVipAccess();
     }
     // Any VIP access also hides the layout; otherwise the quota-based visibility stands.
     visibility = hasVip ? View.GONE : visibility;
      findViewById(R.id.layout_bottom).setVisibility(visibility);
   }

   /**
    * The delete key's click: removes the last character.
    */
   public final void onActionClick() {
      deleteLast();
   }

   public final void refreshDisplay() {
      TextView textView = (TextView) findViewById(R.id.text_input_number_keypad);
      textView.setText(text);
   }
}
