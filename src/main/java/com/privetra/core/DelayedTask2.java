package com.privetra.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.privetra.money.setting.BaseSettingActivity;
import com.privetra.money.setting.StampMarker;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A delayed step chosen by kind. 12: typing went through on a free use (no VIP access), so the
 * input log is sent without a quota reduction (LoginCallback.onResult(false)). 13: the keypad
 * re-reads the VIP state to show or hide its bottom bar. 5: the pay dialog's loading view is shown
 * once attached. 4: the renewal dialog's text may toggle its check box again. 7: the settings
 * screen's copyright dialog opens this app's store page (target: the Context). 0: the WeChat pay
 * result's order query has ended, so its activity closes. Any other kind runs its target when that
 * is a Runnable.
 */
public final class DelayedTask2 implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedTask2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 12:
                ((FileListener) target).onResult(false);
                break;
            case 13:
                ((NumberKeypadView) target).updateVisibility();
                break;
            case 5:
                ((View) target).setVisibility(View.VISIBLE);
                break;
            case 7: {
                Context context = (Context) target;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    AppUtil.showToast("\u8fd8\u6ca1\u88c5\u5e94\u7528\u5e02\u573a");
                }
                break;
            }
            case 0:
                ((android.app.Activity) target).finish();
                break;
            case 4:
                // LinkSpan cleared this flag on its click; taps on the text toggle the box again.
                ((AtomicBoolean) target).set(true);
                break;
            case 6: {
                // The settings scene (target) once shown: the moon shows today's phase; the pin
                // hangs from the top edge, and a touch on it is reported as a setting click. The
                // screen detaches the pin when it closes.
                BaseSettingActivity activity = (BaseSettingActivity) target;
                int size = activity.getResources().getDisplayMetrics().widthPixels / 5;
                MoonPhaseView moon = new MoonPhaseView(activity);
                moon.setCalendar(Calendar.getInstance());
                activity.addContentView(moon, new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.START));
                PinView pin = new PinView(activity);
                pin.points = new Point[] {new Point(size * 4, 0)};
                pin.sensitivity = 3f;
                pin.setClickListener(new StampMarker(activity));
                activity.addContentView(pin, new FrameLayout.LayoutParams(-1, -1));
                activity.pageHelper = pin;
                break;
            }
            default:
                if (target instanceof Runnable) {
                    ((Runnable) target).run();
                }
                break;
        }
    }
}
