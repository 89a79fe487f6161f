/*
 * Runs one of eight pay-screen actions on a PayActivity, chosen by mode, so that each action can
 * be posted as a Runnable. Modes 0, 6 and 7 form a chain. Mode 0 sends a contract-pay request
 * whose callback is built around a mode-6 task. Mode 6 schedules mode 7 after a 1000 delay, and
 * mode 7, the default branch, fetches products again.
 */
package com.privetra.core;

import android.widget.HorizontalScrollView;

import androidx.constraintlayout.solver.widgets.Rectangle;

import com.privetra.money.pay.PayActivity;
import com.privetra.money.pay.PayDialogs;
import com.privetra.money.pay.RunOnSuccessCallback;
import com.privetra.money.pay.VipManager;
import com.privetra.money.pay.entity.accountless.ColorsProduct;

import org.greenrobot.eventbus.NoSubscriberEvent;

public final class PayActionTask implements Runnable {
   public final int mode;
   public final PayActivity activity;

   @Override
   public final void run() {
      int mode = this.mode;
      PayActivity activity = this.activity;
      switch (mode) {
         case 0: {
            ColorsProduct product = activity.selectedProduct;
            PayActionTask next = new PayActionTask(activity, 6);
            int zero = PayDialogs.ZERO;
            NoSubscriberEvent event = PayApi.INSTANCE;
            RunOnSuccessCallback callback = new RunOnSuccessCallback(next);
            // The request URL is the API base URL with the contract-pay path appended, and the
            // request carries the selected product.
            String url = event.getApiBaseUrl() + "pay/wx/contractpay";
            ((Rectangle)event.payload).getClass();
            ErrorLogger.request(activity, url, 2715, product, Rectangle.callbackWithLoading(activity, false, callback));
            break;
         }
         case 1: {
            int zero = PayActivity.ZERO;
            activity.checkRefetch();
            break;
         }
         case 2:
            // Modes 2 and 3 differ only in the boolean passed to goPay.
            activity.goPay(false, activity.selectedProduct);
            break;
         case 3:
            activity.goPay(true, activity.selectedProduct);
            break;
         case 4: {
            int zero = PayActivity.ZERO;
            ((HorizontalScrollView)activity.findViewById(2131296440).getParent()).smoothScrollTo(1000, 0);
            break;
         }
         case 5: {
            int zero = PayActivity.ZERO;
            activity.showVipExpiry();
            break;
         }
         case 6: {
            int zero = PayActivity.ZERO;
            activity.getClass();
            activity.runDelayed(1000, new PayActionTask(activity, 7));
            break;
         }
         default: {
            int zero = PayActivity.ZERO;
            activity.getClass();
            VipManager.fetchProducts(activity, true, new Callback(15), null);
         }
      }
   }

   public PayActionTask(PayActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }
}
