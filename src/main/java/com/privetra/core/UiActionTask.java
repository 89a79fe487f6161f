/*
 * Runs one UI-side action chosen by the kind value, casting target and argument to the types that
 * branch expects. Cases 0, 8 and default detach a view from a layout; 6 and 7 show a
 * missing-permission dialog; 5 counts today's saves in preferences; 3 resolves an IP-based
 * location with a preference cache; 2 shows an activation-code dialog; 1 readies a pay screen for
 * its finish broadcast; 4 rethrows a transformation failure. If kind and the passed objects don't
 * match, run fails with ClassCastException.
 */
package com.privetra.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.solver.widgets.Rectangle;

import com.privetra.account.Sp;
import com.privetra.money.pay.PayActivity;
import com.privetra.money.pay.VipManager;
import com.privetra.money.pay.entity.ProductAndVip;
import com.privetra.money.pay.entity.account.ColorsVip;
import com.privetra.money.pay.entity.accountless.ColorsProduct;
import com.privetra.money.setting.SettingActivity;
import com.privetra.net.location.Location;
import com.privetra.picasso.PicassoRequest;
import com.privetra.qinput.app.InputService;
import com.privetra.w.physics.PhysicsLayout;
import com.privetra.w.snowphysic.SnowFlakesLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.NoSubscriberEvent;

public final class UiActionTask implements Runnable {
 /**
  * Selects the branch in run; any value outside 0 through 8 goes to the default branch.
  */
 public final int kind;
 public final Object target;
 public final Object argument;


    @Override
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            // Although listed first, this branch is taken only for kinds other than 0 through 8;
            // it matches case 8 but casts the target to PhysicsLayout.
            default: {
                PhysicsLayout target = (PhysicsLayout) this.target;
                View view = (View) this.argument;
                int constant = SnowFlakesLayout.ZERO;
                target.removeView(view);
            }
            break;
            case 8: {
                SnowFlakesLayout target = (SnowFlakesLayout) this.target;
                View view = (View) this.argument;
                int constant = SnowFlakesLayout.ZERO;
                target.removeView(view);
            }
            break;
            case 7: {
                // The argument string is the dialog message as given.
                PermissionHelper.showNoPermissionDialog((Activity) this.target, (String) this.argument);
            }
            break;
            case 6: {
                Activity target = (Activity) this.target;
                Throwable throwable = (Throwable) this.argument;
                SparseArray<?> permissionNames = PermissionHelper.permissionNames;
                // The exception's message becomes the dialog text, so a throwable without one
                // passes null.
                PermissionHelper.showNoPermissionDialog(target, throwable.getMessage());
            }
            break;
            case 5: {
                InputService target = (InputService) this.target;
                FileListener argument = (FileListener) this.argument;
                int defaultValue = InputService.noneValue;
                ColorsVip vip = VipManager.getVip();
                // A null vip counts as type 0, so the reduce request is sent only when a vip
                // exists and its type is negative.
                if ((vip == null ? 0 : vip.getVipType()) < 0) {
                    NoSubscriberEvent event = ApiEvents.EVENT;
                    Context context = AppContextHolder.CONTEXT;
                    Sp sp = new Sp(4, null);
                    String url = event.getApiBaseUrl() + "vip/lc/reduce";
                    ErrorLogger.request(context, url, 2711, Boolean.TRUE, Rectangle.callbackWithLoading(context, true, sp));
                }
                int mode = DateHelper.MODE;
                Locale locale = Locale.US;
                // US locale keeps the eight-digit yyyyMMdd key in ASCII digits whatever the device
                // locale.
                final String date = new SimpleDateFormat("yyyyMMdd", locale).format(Calendar.getInstance().getTime());

                final SharedPreferences defaultPreference = (SharedPreferences) ConfigImpl.get(target).store;
                final String saving_qinput = defaultPreference.getString("saving_qinput", "");

                // Entries look like "_yyyyMMdd-count"; bump today's count or append a new entry
                final Matcher matcher = Pattern.compile("(^|_)" + date + "-(.*?)($|_)").matcher(saving_qinput);
                // Trace with saved "_X-2_T-4", where T is today's key: the match is "_T-4" with
                // count 4, which becomes 5, giving "_X-2_T-5". With no match, "_T-1" is appended,
                // so an empty value becomes "_T-1".
                final StringBuffer sb = new StringBuffer();
                boolean isMatched = false;
                while (matcher.find()) {
                    final String dateCount = matcher.group(2);
                    final String datePrefix = matcher.group();
                    // An empty count such as "_T-_" is skipped without replacement; if it is the
                    // only match, isMatched stays false and a new "-1" entry is appended after it.
                    if (TextUtils.isEmpty(dateCount)) {
                        continue;
                    }

                    int curInt;
                    try {
                        curInt = Integer.parseInt(dateCount);
                    } catch (NumberFormatException e) {
                        // A count that is not a number restarts at 0 and so is stored as 1.
                        curInt = 0;
                    }
                    curInt++;

                    // Replace the last occurrence of the old count with the new one
                    String replacement = datePrefix;
                    if (datePrefix != null && dateCount != null) {
                        // The negative lookahead targets the last occurrence of the count inside
                        // the match, so equal digits inside the date key stay unchanged and only
                        // the trailing count is rewritten.
                        replacement = datePrefix.replaceFirst("(?s)" + dateCount + "(?!.*?" + dateCount + ")", String.valueOf(curInt));
                    }
                    // Copies the text since the previous match plus the rewritten entry into sb;
                    // appendTail then adds whatever follows the last match.
                    matcher.appendReplacement(sb, replacement);
                    isMatched = true;
                }
                matcher.appendTail(sb);

                final String newStr = isMatched ? sb.toString() : saving_qinput + "_" + date + "-1";
                defaultPreference.edit().putString("saving_qinput", newStr).apply();
                // The listener is told true once the write is queued; apply writes to disk
                // asynchronously.
                argument.onResult(true);
            }
            break;
            case 4: {
                BitmapUtil target = (BitmapUtil) this.target;
                RuntimeException argument = (RuntimeException) this.argument;
                Object picasso = PicassoRequest.INSTANCE;
                // This branch always throws, keeping the passed exception as the cause, so it
                // never reaches a break.
                throw new RuntimeException("Transformation money-circle crashed with exception.", argument);
            }
            case 3: {
                Context context = (Context) this.target;
                OnSendListener argument = (OnSendListener) this.argument;
                // The public IP, fetched as plain text, keys the location cache below.
                String ip = (String) ErrorLogger.get("https://checkip.amazonaws.com/", String.class);

                final String location = ((SharedPreferences) AppSessionManager.getInstance(context).target)
                        .getString("ip_location_" + ip, null);
                // A location already cached for this IP is returned without a second lookup; a new
                // IP gets its own key.
                if (!TextUtils.isEmpty(location)) {
                    argument.onSend(location);
                } else {
                    final String url = String.format("https://qifu-api.baidubce.com/ip/geo/v1/district?ip=%s", ip);
                    Location geoResult = (Location) ErrorLogger.get(url, Location.class);
                    // A failed geolocation lookup reports null and caches nothing.
                    if (geoResult == null) {
                        argument.onSend(null);
                    } else {
                        final String string = geoResult.toString();
                        // Only nonempty results are cached, but the listener receives the string
                        // either way.
                        if (!TextUtils.isEmpty(string)) {
                            ((SharedPreferences) AppSessionManager.getInstance(context).target).edit()
                                    .putString("ip_location_" + ip, string).apply();
                        }
                        argument.onSend(string);
                    }
                }
            }
            break;
            case 2: {
                SettingActivity target = (SettingActivity) this.target;
                Runnable argument = (Runnable) this.argument;
                int defaultValue = SettingActivity.DEFAULT_MODE;
                final AppSessionManager session = SessionHolder.SESSION;
                UserManager userManager = UserManagerHolder.USER_MANAGER;
                // The shared session is pointed at the user manager before the actions that take
                // it are built.
                session.target = userManager;
                // The caller's runnable is wrapped here and passed into the activation action,
                // which the confirm button receives together with the code field.
                CallbackDispatcher runnableAction = new CallbackDispatcher(4, argument);
                ActivationAction activationAction = new ActivationAction(1, userManager, runnableAction);
                CancelAction cancelAction = new CancelAction(0);

                // The prefill text is null, so the block that sets text and moves the cursor is
                // skipped.
                String invalid = null;

                final AlertDialog.Builder builder = new AlertDialog.Builder(target);
                // Title and button labels are Chinese text asking for an activation code, with
                // confirm and cancel.
                builder.setTitle("请输入激活码");
                final View v = LayoutInflater.from(target).inflate(R.layout.activation_dialog_layout, null);
                final EditText editText = v.findViewById(R.id.id_code);
                boolean isEmpty = TextUtils.isEmpty(invalid);
                if (!isEmpty) {
                    editText.setText(invalid);
                    final String text = editText.getText().toString();
                    int curLength = text == null ? 0 : text.length();
                    // A length is never negative, so the cursor move is always attempted; an
                    // out-of-range index is caught and ignored.
                    if (curLength >= 0) {
                        try {
                            editText.setSelection(curLength);
                        } catch (IndexOutOfBoundsException e) {
                            int value = Constants2.VALUE;
                        }
                    }
                }
                builder.setView(v);
                builder.setPositiveButton("确定", new CodeConfirmListener(activationAction, editText));
                builder.setNegativeButton("取消", new CancelClickListener(0, cancelAction));

                final AlertDialog alertDialog = builder.create();
                DebugLog.show(alertDialog, "Input");
                final TextView positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                final TextView negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                // getButton can return null, hence the checks; the colors are opaque black and
                // gray as ARGB ints.
                if (positiveButton != null) {
                    positiveButton.setTextColor(-16777216);
                }
                if (negativeButton != null) {
                    negativeButton.setTextColor(-7829368);
                }
            }
            break;
            case 1: {
                PayActivity target = (PayActivity) this.target;
                ColorsProduct product = (ColorsProduct) this.argument;
                int i = PayActivity.ZERO;
                PayFinishReceiver payFinishReceiver = target.connectionListener;
                DebugLog.log("has Unified");
                // Records that a unified order exists; paying becomes true only for products with
                // a negative type.
                target.hasUnifiedOrder = true;
                int value = Constants2.VALUE;
                int type = product.getType();
                ProductAndVip productAndVip = VipManager.productAndVip;
                target.paying = type < 0;
                try {
                    // An error from unregistering, such as the receiver not being registered yet,
                    // is swallowed so the registration below still runs.
                    BroadcastHelper.getInstance(target).unregisterReceiver(payFinishReceiver);
                } catch (Throwable unused) {
                }
                // The receiver is registered for the "pay_finish_action" broadcast.
                BroadcastHelper.getInstance(target).registerReceiver(payFinishReceiver, new IntentFilter("pay_finish_action"));
            }
            break;
            case 0: {
                ViewGroup target = (ViewGroup) this.target;
                View view2 = (View) this.argument;
                // Generic ViewGroup form of the removal done by case 8 and the default branch.
                target.removeView(view2);
            }
        }
    }
 /**
  * Values are stored unchecked; each is cast only when run picks its branch.
  */
 public UiActionTask(int i, Object obj, Object obj2) {
  this.kind = i;
  this.target = obj;
  this.argument = obj2;
 }
}
