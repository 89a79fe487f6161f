/*
 * Static helpers for the payment screens: they report a failed payment, show the failure and hint
 * dialogs, offer payment reasons from the cached product data, and animate the selected item in a
 * row of choices. The class keeps no state of its own. showPayReasons reads
 * VipManager.productAndVip, so it shows nothing until that cache holds reasons. Dialogs are shown
 * through DialogHelper and then have their positive button tinted black, which works only once the
 * dialog exists.
 */
package com.privetra.money.pay;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.solver.widgets.Rectangle;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.privetra.account.BaseUser;
import com.privetra.money.pay.entity.ProductAndVip;
import com.privetra.core.AnimationTask;
import com.privetra.core.AppContext;
import com.privetra.core.CancelRunnable;
import com.privetra.core.ClickAction;
import com.privetra.core.ClickRunner;
import com.privetra.core.CommonUtils;
import com.privetra.core.CommonUtils3;
import com.privetra.core.ConfirmTask;
import com.privetra.core.DialogHelper;
import com.privetra.core.GsonHolder;
import com.privetra.core.LogConfig;
import com.privetra.core.NetEvents;
import com.privetra.core.ReportEvents;
import com.privetra.core.RetryState;
import com.privetra.core.SessionHolder;
import com.privetra.core.ShimmerBuilder;
import com.privetra.core.ShimmerDrawable;
import com.privetra.core.ShimmerSettings;
import com.privetra.core.StartupTask;
import com.privetra.core.TextHolder;
import com.privetra.rx.JoeyWorker;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.NoSubscriberEvent;

public abstract class PayDialogs {

    /**
     * Always 0, assigned once in the static block below.
     */
    public static final int ZERO;

    static {
        ZERO = 0;
    }

    /**
     * Reports a failed payment and, for one specific reason, offers a contact dialog. The reason
     * goes under the key cpReason and the channel text from pay under cpChannel. Both are merged
     * into the shared report event's payload, and a log is sent with a PayUtil$6 callback.
     * errorReason must not be null, because the switch at the end dereferences it.
     */
    public static void onPayFailed(TextHolder pay, Activity context, String errorReason) {
        HashMap<String, Object> others = new HashMap<>();
        others.put("cpReason", errorReason);
        others.put("cpChannel", pay.text);
        NoSubscriberEvent event = ReportEvents.event;
        HashMap<String, Object> copy = new HashMap<>(others);
        int level = LogConfig.level;
        // The map always holds the two keys put above, so this merge always runs; the payload must
        // be a LinkedHashMap or the cast throws ClassCastException.
        if (!copy.isEmpty()) {
            ((LinkedHashMap) event.payload).putAll(copy);
        }

        PayUtil$6 callback = new PayUtil$6();
        int retries = RetryState.count;
        NetEvents.event.sendLog(AppContext.context, callback, new Rectangle(15));
        // Only the one listed reason opens the contact dialog; any other reason ends once the log
        // is sent.
        switch (errorReason) {
            case "无法付款":
                CommonUtils3.showContactDialog(context, 2131230895);
                break;
        }
    }

    /**
     * Picks the failure message by app build, testing in this order: primary flavor, then the
     * stamp packages or the debug package, then any package starting with com.privetra.calculator,
     * then secondary flavor. The first match wins, and the default message stays when nothing
     * matches. For example, a primary-flavor build gets its own message even if its package would
     * also match a later test.
     */
    public static void showPayFailedDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        int msgId = 2131624147;
        if (AnimationTask.isPrimaryFlavor()) {
            msgId = 2131624149;
        } else if ("com.privetra.stamp".equals(AppContext.context.getPackageName())
                || AnimationTask.isDebugPackage()
                || "com.privetra.stamp.diy".equals(AppContext.context.getPackageName())
                || "com.privetra.stamp.dic".equals(AppContext.context.getPackageName())) {
            msgId = 2131624151;
        } else if (AppContext.context.getPackageName().startsWith("com.privetra.calculator")) {
            msgId = 2131624148;
        } else if (AnimationTask.isSecondaryFlavor()) {
            msgId = 2131624150;
        }

        builder.setMessage(msgId);
        String btnText = context.getString(2131624024);
        builder.setPositiveButton(btnText, new ClickAction(0));
        AlertDialog dialog = builder.create();
        DialogHelper.show(dialog, "Feature");
        // getButton can return null before the dialog is created, hence the null check; tinting
        // runs after show so that the button exists.
        TextView btn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (btn != null) {
            btn.setTextColor(Color.BLACK);
        }
    }

    /**
     * A logged-in user sees no dialog and init runs at once. Otherwise init runs only from the
     * dialog's positive button, wrapped together with cancelFinish and confirm in a
     * CancelRunnable. The session target must be a non-null BaseUser, or the cast or the
     * isLoggedIn call fails.
     */
    public static void showHintDialog(Context context) {
        StartupTask init = new StartupTask(context, 1);
        ConfirmTask confirm = new ConfirmTask(context, 13);
        String hint = context.getString(2131624059);

        StartupTask cancelFinish = new StartupTask(context, 0);
        BaseUser user = (BaseUser) SessionHolder.SESSION.target;
        if (user.isLoggedIn()) {
            init.run();
        } else {
            CancelRunnable result = new CancelRunnable(cancelFinish, init, confirm, 1);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(hint);
            String ok = context.getString(2131624043);
            builder.setPositiveButton(ok, new ClickRunner(1, result));
            AlertDialog dialog = builder.create();
            DialogHelper.show(dialog, "Hint");
            TextView btn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (btn != null) {
                btn.setTextColor(Color.BLACK);
            }
        }
    }

    /**
     * Returns quietly when no product data is cached or it lists no reasons. Otherwise it hands
     * the reasons and the channel to a CancelRunnable, which JoeyWorker runs after 500 ms.
     */
    public static void showPayReasons(Activity context, TextHolder channel) {
        ProductAndVip container = VipManager.productAndVip;
        List<String> reasons = container == null ? null : container.getCpReasons();
        if (CommonUtils.isNullOrEmpty(reasons)) {
            return;
        }

        CancelRunnable runnable = new CancelRunnable(context, reasons, channel, 2);
        JoeyWorker.runDelayed(runnable, 500L);
    }

    /**
     * Highlights one child of root: the child equal to selected scales to 1.1 and every other
     * child goes back to 1.0, so a later call with another view moves the highlight. Each child
     * must contain the content view with the looked-up id.
     */
    public static void animateSelectedItem(LinearLayout root, View selected) {
        for (int i = 0; i < root.getChildCount(); i++) {
            boolean pick = selected == root.getChildAt(i);

            View content = root.getChildAt(i).findViewById(2131296554);
            content.animate().scaleY(pick ? 1.1f : 1.0f);
            content.animate().scaleX(pick ? 1.1f : 1.0f);
            if (content instanceof ShimmerFrameLayout) {
                ShimmerFrameLayout layout = (ShimmerFrameLayout) content;
                // The selected item shimmers at full highlight alpha and the others at 0.5. The
                // start delay runs from 20 to 519 ms (nextInt(500) gives 0 to 499, plus 20), so
                // the items do not shimmer in step.
                ShimmerBuilder builder = new ShimmerBuilder()
                        .setBaseAlpha(0.8f)
                        .setHighlightAlpha(pick ? 1.0f : 0.5f)
                        .setDirection(1)
                        .setStartDelay(GsonHolder.random.nextInt(500) + 20);
                ((ShimmerSettings) builder.shimmer).type = 1;
                layout.setShimmer(builder.build());
                ShimmerDrawable drawable = layout.shimmerDrawable;
                ValueAnimator animator = drawable.animator;
                // Starts the animation only if it is not already running and the drawable is
                // attached to a view (non-null callback), so repeated calls do not restart it.
                if (animator != null && !animator.isStarted() && drawable.getCallback() != null) {
                    drawable.animator.start();
                }
            }
        }
    }
}
