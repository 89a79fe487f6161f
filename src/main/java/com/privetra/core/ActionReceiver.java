/*
 * Dispatches each broadcast to one of several behaviours, chosen by the integer kind fixed at
 * construction, with target holding the object that behaviour casts and acts on. The constructors
 * pair a kind with a target type: 1 with a BaseActivity, 2 with a PayActivity, 3 with a
 * HandlerHolder, 5 with no object and 6 with a LoadingActivity. The general constructor accepts
 * any kind, such as 0 for a night-mode manager or 4 for an input service. onReceive switches on
 * kind and reads only the intent fields that branch needs, so a target of the wrong type throws
 * ClassCastException when a matching broadcast arrives.
 */
package com.privetra.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.privetra.activity.BaseActivity;
import com.privetra.money.pay.PayActivity;
import com.privetra.money.pay.VipManager;
import com.privetra.qinput.app.InputService;
import com.privetra.upgrade.Sp;
import com.privetra.w.catloading.CatLoadingDialog;
import com.privetra.w.catloading.LoadingActivity;

public final class ActionReceiver extends PayFinishReceiver {

    /**
     * Selects the branch of onReceive; any value outside 0 to 5, including the 6 set for
     * LoadingActivity, falls to the default branch.
     */
    public int kind;
    /**
     * Object the selected branch casts and acts on; its runtime type must match what that branch
     * expects for kind.
     */
    public final Object target;

    public ActionReceiver(BaseActivity activity) {
        this(1, activity);
    }


    public ActionReceiver(PayActivity activity) {
        this(2, activity);
    }


    /**
     * Kind 3 forwards airplane-mode and connectivity changes as messages to the holder's handler.
     */
    public ActionReceiver(HandlerHolder holder) {
        this.kind = 3;
        this.target = holder;
    }


    /**
     * Kind 5 needs no receiver object, so target holds only this class's canonical name, and the
     * connectivity branch never casts it.
     */
    public ActionReceiver() {
        this.kind = 5;
        this.target = ActionReceiver.class.getCanonicalName();
    }

    public ActionReceiver(LoadingActivity activity) {
        this(6, activity);
    }

    /**
     * Used for kinds with no dedicated constructor; the caller must pass a target whose type
     * matches the branch for kind.
     */
    public ActionReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            // Reached for kind 6 and any other unmatched kind: it either finishes the
            // LoadingActivity or updates the message in its dialog.
            default:
                if (intent != null) {
                    if ("finish_loading".equals(intent.getAction())) {
                        ((LoadingActivity) target).finishLoading();
                    } else if ("change_txt".equals(intent.getAction())) {
                        // The dialog and its message view may both be absent, so each is checked
                        // before the text changes.
                        if (((LoadingActivity) target).loadingDialog != null) {
                            String data = intent.getStringExtra("data");
                            CatLoadingDialog dialog = ((LoadingActivity) target).loadingDialog;
                            View messageView = dialog.messageView;
                            if (messageView != null) {
                                // A null or empty data extra hides the message view; any other
                                // text makes the view visible and is shown.
                                messageView.setVisibility(TextUtils.isEmpty(data) ? View.GONE : View.VISIBLE);
                                dialog.messageView.setText(data);
                            }
                        }
                    }
                }
                break;
            case 0: {
                // For kind 0, the manager's twilight checker and callback are cast to this
                // package's interfaces.
                AppCompatDelegateImpl.AutoNightModeManager manager = (AppCompatDelegateImpl.AutoNightModeManager) target;
                // The callback fires only when the fresh result differs from manager.isNight.
                // isNight is updated first, so repeated broadcasts with the same state do nothing.
                final boolean isNight = ((NightModeChecker) manager.twilightManager).isNightNow();
                if (isNight != manager.isNight) {
                    manager.isNight = isNight;
                    ((NightModeCallback) manager.callback).onNightModeChanged();
                }
                break;
            }
            case 1:
                // Kind 1 reacts only to the close-system-dialogs broadcast and passes its reason
                // extra, which may be null, to the activity with the flag set to true.
                if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                    String reason = intent.getStringExtra("reason");
                    ((BaseActivity) target).onCloseSystemDialogs(reason, true);
                }
                break;
            case 5:
                if (intent != null) {
                    final String action = intent.getAction();
                    // Requires both a connectivity change and a connected network, so a broadcast
                    // that arrives while disconnected does nothing.
                    if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action) && CommonUtils3.isNetworkConnected(context)) {
                        // The stored time defaults to 0 when no check was recorded, so the
                        // elapsed-time test below passes on first use.
                        long lastCheckTime = ((SharedPreferences) Sp.getInstance(context).store).getLong("version_check_time", 0L);
                        // 3_600000 ms is one hour; a check stored 30 minutes ago gives 1,800,000
                        // and is skipped, while one stored 61 minutes ago triggers a new upgrade
                        // check.
                        if (System.currentTimeMillis() - lastCheckTime > 3_600000L) {
                            UpgradeChecker.checkForUpgrade(true);
                        }
                    }
                }
                break;
            case 2:
                if (intent != null) {
                    intent.getAction();
                    if ("pay_finish_action".equals(intent.getAction())) {
                        DebugLogger.log("P Receiver");
                        PayActivity activity = (PayActivity) target;
                        try {
                            // The pay receiver is unregistered as soon as the finish broadcast
                            // arrives; any Throwable raised while unregistering is swallowed, so
                            // handling continues.
                            BroadcastHub.getInstance(context).unregisterReceiver(activity.payReceiver);
                        } catch (Throwable e) {
                        }
                        intent.getStringExtra("pay_param");
                        // paying is cleared before the deferred action is posted, so a later
                        // broadcast takes the payFinished path instead of posting again.
                        if (activity.paying) {
                            activity.paying = false;
                            VipManager.post(new DeferredAction(3, this));
                        } else {
                            activity.payFinished();
                        }
                    }
                }
                break;
            case 3:
                if (intent != null) {
                    String action = intent.getAction();
                    if (Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(action)) {
                        // The state extra is required; the boolean goes into arg1 of message 10 as
                        // 1 or 0.
                        if (intent.hasExtra("state")) {
                            boolean on = intent.getBooleanExtra("state", false);
                            HandlerHolder holder = (HandlerHolder) target;
                            holder.handler.sendMessage(holder.handler.obtainMessage(10, on ? 1 : 0, 0));
                        }
                    } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        // getActiveNetworkInfo returns null when no network is active, and that
                        // null is sent as the obj of message 9.
                        NetworkInfo netInfo = manager.getActiveNetworkInfo();
                        HandlerHolder holder = (HandlerHolder) target;
                        holder.handler.sendMessage(holder.handler.obtainMessage(9, netInfo));
                    }
                }
                break;
            case 4:
                // Kind 4 handles physical key events relayed by broadcast and requires the keyCode
                // extra to be present.
                if ("PHYSICAL_KEYBOARD_EVENT".equals(intent.getAction()) && intent.hasExtra("keyCode")) {
                    // -1234567 is a sentinel default that no key code takes, so a missing or
                    // non-integer value is skipped.
                    final int keyCode = intent.getIntExtra("keyCode", -1234567);
                    if (keyCode != -1234567) {
                        InputLogger.log("keyCode: " + keyCode);
                        // Codes follow Android KeyEvent: 7 to 16 are the digit keys, so keyCode -
                        // 7 gives the digit; for example, 12 gives 5.
                        switch (keyCode) {
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                            case 16: {
                                FloatingPanel panel = ((InputService) target).floatingPanel;
                                panel.input.append(String.valueOf(keyCode - 7));
                                panel.updateDisplay();
                                break;
                            }
                            // The period key (56) and the numeric keypad dot (158) both append a
                            // decimal point.
                            case 56:
                            case 158: {
                                FloatingPanel panel = ((InputService) target).floatingPanel;
                                panel.input.append(".");
                                panel.updateDisplay();
                                break;
                            }
                            // 67 is the delete key, which removes the last entered character.
                            case 67:
                                ((InputService) target).floatingPanel.deleteLast();
                                break;
                            // Enter (66) and keypad Enter (160) send the whole current input to
                            // the listener, but only when one is set.
                            case 66:
                            case 160: {
                                FloatingPanel panel = ((InputService) target).floatingPanel;
                                TextListener listener = panel.listener;
                                if (listener != null) {
                                    listener.send(panel.input.toString());
                                }
                                break;
                            }
                            // 123 (move to end) is consumed with no effect, so it is not logged as
                            // input.
                            case 123:
                                break;
                            default:
                                // Numeric keypad digits 144 to 153 map to 0 to 9 through keyCode -
                                // 144 (for example, 146 gives 2); every other code is only logged.
                                switch (keyCode) {
                                    case 144:
                                    case 145:
                                    case 146:
                                    case 147:
                                    case 148:
                                    case 149:
                                    case 150:
                                    case 151:
                                    case 152:
                                    case 153: {
                                        FloatingPanel panel = ((InputService) target).floatingPanel;
                                        panel.input.append(String.valueOf(keyCode - 144));
                                        panel.updateDisplay();
                                        break;
                                    }
                                    default:
                                        InputLogger.log("Input:" + keyCode);
                                        break;
                                }
                        }
                    }
                }
                break;
        }
    }
}
