/*
 * Runs the paid-product page. It lists the products held in VipManager.productAndVip as tappable
 * rows, shows the VIP expiry and how long the app has been installed, and starts payment for the
 * chosen product. onPay checks login and selection, then hands mini-program users to a registered
 * callback and others to PayRunnable, an Alipay PayActionTask or a channel chooser dialog. goPay
 * posts a unified-order request for one channel. The flags hasUnifiedOrder,
 * needRefetchAfterZhuoyiPay and contractPayPending carry state across callbacks, focus and resume,
 * and the first two are kept in the saved instance state. Closing goes through the overridden
 * finish, which refetches products, shows a retention dialog or really closes depending on order
 * and VIP state; superFinish skips all of that.
 */
package com.privetra.money.pay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.solver.widgets.Rectangle;

import com.privetra.activity.AlphaOptionActivity;
import com.privetra.money.pay.entity.ProductAndVip;
import com.privetra.money.pay.entity.account.ColorsVip;
import com.privetra.money.pay.entity.accountless.ColorsProduct;
import com.privetra.money.setting.ClickableTextView;
import com.privetra.net.ConnectionChangeReceiver;
import com.privetra.core.ActionClickListener;
import com.privetra.core.ActionReceiver;
import com.privetra.core.ApiConfig;
import com.privetra.core.AppSessionManager;
import com.privetra.core.AppUtil;
import com.privetra.core.Base64Decoder;
import com.privetra.core.Callback;
import com.privetra.core.CallbackRegistry;
import com.privetra.core.ChannelSelectAction;
import com.privetra.core.ChooseChannelDialog;
import com.privetra.core.ClickDispatcher;
import com.privetra.core.ClickHandler;
import com.privetra.core.CommonUtils;
import com.privetra.core.CommonUtils2;
import com.privetra.core.CommonUtils3;
import com.privetra.core.ConfigHolder;
import com.privetra.core.ConfirmClickListener;
import com.privetra.core.ConnectivityEvent;
import com.privetra.core.DelayedTask2;
import com.privetra.core.DialogDismissAction;
import com.privetra.core.DialogHelper;
import com.privetra.core.ErrorLogger;
import com.privetra.core.EventSubscriber;
import com.privetra.core.GsonHolder;
import com.privetra.core.InviteDismissListener;
import com.privetra.core.LocalBroadcasts;
import com.privetra.core.LoggerHolder;
import com.privetra.core.LoginCallback;
import com.privetra.core.MiniPayCallback;
import com.privetra.core.MiniProgramUser;
import com.privetra.core.OverlayHolder;
import com.privetra.core.PayActionTask;
import com.privetra.core.PayClickListener;
import com.privetra.core.PayResultAction;
import com.privetra.core.PayRunnable;
import com.privetra.core.PayViewClickListener;
import com.privetra.core.Payload;
import com.privetra.core.ProductLoadedEvent;
import com.privetra.core.PsdClickListener;
import com.privetra.core.SessionHolder;
import com.privetra.core.TextHolder;
import com.privetra.core.TextWatcherAdapter;
import com.privetra.core.TimeUtils;
import com.privetra.core.TraceLogger;
import com.privetra.core.TrackingUploader;
import com.privetra.core.UiActionTask;
import com.privetra.core.ViewRegistry;
import com.privetra.core.WeChatApi;
import com.privetra.core.WxMiniPayTask;
import com.privetra.w.dottxt.DotsTextView;
import com.privetra.w.eatanimate.PsdLoadingView;
import com.privetra.w.input.XEditText;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.NoSubscriberEvent;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends AlphaOptionActivity {

    public static final int ZERO = 0;
    /**
     * Started in onResume and stopped in onPause; clicking it runs PayViewClickListener mode 0.
     */
    public DotsTextView loadingView;
    /**
     * Product the pay button acts on; renderProducts resets it to null, and onPay stops with a
     * toast while it is null.
     */
    public ColorsProduct selectedProduct;

    /**
     * Read and cleared in onResume; when it is set, PayActionTask mode 0 is scheduled 500 later.
     */
    public final AtomicBoolean contractPayPending = new AtomicBoolean();

    /**
     * System receiver for CONNECTIVITY_ACTION: onResume unregisters and re-registers it, and
     * onDestroy unregisters it, ignoring the error when it is not registered.
     */
    public final ConnectionChangeReceiver connectionReceiver = new ConnectionChangeReceiver();

    /**
     * Local-broadcast receiver that finish unregisters before deciding how to close.
     */
    public final ActionReceiver connectionListener = new ActionReceiver(this);

    /** The pay_finish receiver under the name ActionReceiver unregisters. */
    public final ActionReceiver payReceiver = connectionListener;

    /** Opens the page from another activity (same as launch). */
    public static void start(android.app.Activity activity) {
        launch(activity);
    }

    /**
     * A payment flow ended (pay_finish) with no result pending: the products and VIP are fetched
     * again, so a completed payment shows, and an unpaid one brings up onPayFailed.
     */
    public void payFinished() {
        VipManager.fetchProducts(this, true, new PayResultAction(this, 5), new Callback(13));
    }

    /**
     * Static helper: true starts onPay with no view, false closes through superFinish, which
     * bypasses the retention flow in the overridden finish.
     */
    public static void payOrFinish(PayActivity activity, boolean pay) {
        if (pay) {
            activity.onPay(null);
        } else {
            activity.superFinish();
        }
    }

    /**
     * The pray_pay_times counter is dropped only for a non-free user; the page then closes without
     * the retention dialog.
     */
    public static void clearPrayTimesAndFinish(PayActivity activity) {
        if (!VipManager.isFreeUser()) {
            ((SharedPreferences) OverlayHolder.getInstance(activity).target).edit().remove("pray_pay_times").apply();
        }
        activity.superFinish();
    }

    @Override
    public final void finish() {
        try {
            // Wrapped because the receiver may already be unregistered; any Throwable is swallowed
            // so closing goes on.
            LocalBroadcasts.getInstance(this).unregister(connectionListener);
        } catch (Throwable ignored) {
        }

        // Two trace lines: a yyyyMMddHHmmssSSS timestamp, then the order flag, free-user state and
        // VIP that decide the branch below.
        TraceLogger traceLogger = LoggerHolder.LOGGER;
        traceLogger.writeLine(new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date(System.currentTimeMillis())));
        traceLogger.writeLine("payclose:" + hasUnifiedOrder + "," + VipManager.isFreeUser() + "," + VipManager.getVip());
        // Free user with a unified order already made: products are refetched with PayResultAction
        // mode 2 and the activity is not finished here.
        if (hasUnifiedOrder && VipManager.isFreeUser()) {
            VipManager.fetchProducts(this, true, new PayResultAction(this, 2), new Callback(14));
        } else {
            // Free user without an order: a non-cancelable retention dialog replaces closing.
            if (VipManager.isFreeUser()) {
                PayResultAction stayAction = new PayResultAction(this, 3);

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View dialogView = getLayoutInflater().inflate(2131492919, null);
                builder.setView(dialogView);
                builder.setCancelable(false);
                // After the dialog is built, its title text is formatted with a random count from
                // 1 to 10, since nextInt(10) yields 0 to 9.
                AlertDialog dialog = builder.create();

                ((TextView) dialogView.findViewById(2131296500)).setText(String.format(getString(2131624054), 1 + GsonHolder.RANDOM.nextInt(10)));

                PsdLoadingView view = dialogView.findViewById(2131296602);

                // The confirm button (mode 0) and the text below it (mode 1) share the same stay
                // action, dialog and loading view.
                dialogView.findViewById(2131296374).setOnClickListener(new ConfirmClickListener(view, dialog, stayAction, 0));

                TextView textView = dialogView.findViewById(2131296371);
                // pray_pay_times counts how often this dialog appeared. It is read before the
                // increment, so the first showing reads 0 and uses the plain string, storing 1;
                // the next reads 1 and formats the count 2.
                int payTimes = ((SharedPreferences) OverlayHolder.getInstance(this).target).getInt("pray_pay_times", 0);
                ((SharedPreferences) OverlayHolder.getInstance(this).target).edit().putInt("pray_pay_times", payTimes + 1).apply();
                textView.setText(payTimes < 1 ? getString(2131624084) : String.format(getString(2131624085), payTimes + 1));
                textView.setOnClickListener(new ConfirmClickListener(view, dialog, stayAction, 1));
                dialogView.findViewById(2131296432).setOnClickListener(new PsdClickListener(view, 0));

                // DelayedTask2 mode 5 is posted to the dialog view's queue with the loading view.
                dialogView.post(new DelayedTask2(5, view));

                DialogHelper.show(dialog);
            } else {
                ((SharedPreferences) OverlayHolder.getInstance(this).target).edit().remove("pray_pay_times").apply();
                // Non-free user: the pray_pay_times counter was removed just above, then the
                // activity really closes.
                super.finish();
            }
        }
    }

    public static void launch(Context context) {
        // Either a missing productAndVip or a missing product group gives null; null or an empty
        // list shows a toast and the page is not opened.
        List<ColorsProduct> products = VipManager.productAndVip != null ?
                ((null == VipManager.productAndVip.getColorsProducts())
                        ? null : VipManager.productAndVip.getColorsProducts().getColorsProducts()) : null;

        if (CommonUtils.isNullOrEmpty(products)) {
            AppUtil.showResourceToast(2131624039);
        } else {
            Intent intent = new Intent(context, PayActivity.class);
            // NEW_TASK lets a non-activity Context start the page.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public final int getBackgroundRes() {
        return 2131230862;
    }

    public final void trackClick(int id) {
        // Sends a pay_page record; the id becomes a TrackEvent through GsonHolder.fromValue (this
        // class uses 20 for pay, 70 invite exchange, 80 invite accept, 1 pay failed).
        TrackingUploader.track(this, "pay_page", GsonHolder.fromValue(TrackEvent.class, id));
    }

    public boolean paying = false;

    public void onPay(View view) {
        trackClick(20);

        AppSessionManager session = SessionHolder.SESSION;
        // Not logged in: toast and stop before any channel is considered.
        if (!session.isLoggedIn()) {
            AppUtil.showResourceToast(2131624036);
            return;
        }

        VipManager.isFreeUser();

        if (selectedProduct == null) {
            AppUtil.showResourceToast(2131624007);
            return;
        }

        Base64Decoder.log("gopay");

        // Mini-program session: a MiniPayCallback is stored under the key wx_mini_200,
        // WxMiniPayTask runs, and the channel logic below is skipped.
        if (session.target instanceof MiniProgramUser) {
            CallbackRegistry registry = ViewRegistry.INSTANCE;
            WxMiniPayTask miniPayTask = new WxMiniPayTask(200, 3, this);
            MiniPayCallback miniPayCallback = new MiniPayCallback(this);
            if (!TextUtils.isEmpty("wx_mini_200")) {
                registry.callbacks.put("wx_mini_200", miniPayCallback);
                miniPayTask.run();
            }
            return;
        }

        PayActionTask aliPayAction = new PayActionTask(this, 2);
        PayActionTask h5Action = new PayActionTask(this, 3);
        // Each channel needs its app installed and the product tagged 1 for WeChat or 2 for
        // Alipay.
        boolean wxAction = WeChatApi.isWeChatInstalled() && selectedProduct.containTag(1L);
        boolean zhuoyiAction = CommonUtils.isPackageInstalled(this, "com.eg.android.AlipayGphone")
                && selectedProduct.containTag(2L);

        PayRunnable run = new PayRunnable(this, aliPayAction, 0);

        // Both channels show the chooser dialog. WeChat alone runs PayRunnable. Alipay alone runs
        // PayActionTask 3. Neither also runs PayRunnable.
        if (wxAction) {
            if (zhuoyiAction) {
                // Both channels are available: let the user choose one
                int discount = selectedProduct.getDiscount();
                // Per-channel discounts may be null and are then treated as 0.
                Integer disWx = selectedProduct.getDisWx();
                Integer disAli = selectedProduct.getDisAli();
                // ChannelSelectAction gets both actions; each button's DialogDismissAction passes
                // that channel's discount and index 0 (WeChat) or 1 (Alipay).
                ChannelSelectAction channelAction = new ChannelSelectAction(this, discount, h5Action, run);
                ChooseChannelDialog channelDialog = new ChooseChannelDialog(this, 0);
                int wxDiscount = disWx == null ? 0 : disWx;
                int aliDiscount = disAli == null ? 0 : disAli;

                // The discount is divided by 100 and formatted with #.##, so 150 shows as 1.5 and
                // 200 as 2; zero or negative gives null.
                String wxLabel = wxDiscount > 0
                        ? "立减" + new DecimalFormat("#.##").format(wxDiscount / 100.0) + "元"
                        : null;
                DialogDismissAction wxClick = new DialogDismissAction(channelDialog, channelAction, wxDiscount, 0);
                TextView tvWxDiscount = (TextView) channelDialog.findViewById(2131296625);
                View btnWx = channelDialog.findViewById(2131296639);
                // A null label hides the discount text for that channel.
                if (TextUtils.isEmpty(wxLabel)) {
                    tvWxDiscount.setVisibility(View.GONE);
                } else {
                    tvWxDiscount.setVisibility(View.VISIBLE);
                    tvWxDiscount.setText(wxLabel);
                }
                btnWx.setOnClickListener(new ClickDispatcher(wxClick, 0));

                String aliLabel = aliDiscount > 0
                        ? "立减" + new DecimalFormat("#.##").format(aliDiscount / 100.0) + "元"
                        : null;
                DialogDismissAction aliClick = new DialogDismissAction(channelDialog, channelAction, aliDiscount, 1);
                TextView tvAliDiscount = (TextView) channelDialog.findViewById(2131296621);
                View btnAli = channelDialog.findViewById(2131296325);
                if (TextUtils.isEmpty(aliLabel)) {
                    tvAliDiscount.setVisibility(View.GONE);
                } else {
                    tvAliDiscount.setVisibility(View.VISIBLE);
                    tvAliDiscount.setText(aliLabel);
                }
                btnAli.setOnClickListener(new ClickDispatcher(aliClick, 1));

                Base64Decoder.showDialog(channelDialog, "ChooseChannel");
            } else {
                // WeChat available, Alipay not.
                run.run();
            }
        } else if (zhuoyiAction) {
            h5Action.run();
        } else {
            run.run();
        }
    }

    /**
     * Read by finish to choose between refetching and the retention dialog; saved and restored
     * with the instance state.
     */
    public boolean hasUnifiedOrder;

    /**
     * Starts a unified order for one channel: ali true uses the Alipay endpoint and false the
     * WeChat one; it stops with a toast when that app is missing or the network is down.
     */
    public final void goPay(final boolean ali, ColorsProduct product) {
        if (ali) {
            if (!CommonUtils.isPackageInstalled(this, "com.eg.android.AlipayGphone")) {
                AppUtil.showErrorToast(getString(2131624042));
                return;
            }
        } else if (!WeChatApi.isWeChatInstalled()) {
            AppUtil.showErrorToast("没安装微信");
            return;
        }

        Base64Decoder.log("goPayImp product: " + product + ", isAli: " + ali);

        // Deep copy of the product through Java serialization
        Serializable copy;
        // The copy goes into the request body while the original product goes to UiActionTask; any
        // stream or class failure is rethrown unchecked.
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            new ObjectOutputStream(bytes).writeObject(product);
            ByteArrayInputStream input = new ByteArrayInputStream(bytes.toByteArray());
            copy = (Serializable) new ObjectInputStream(input).readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
        ColorsProduct productCopy = (ColorsProduct) copy;

        UiActionTask actionTask = new UiActionTask(1, this, product);
        // readObject returns null only when null was written, so a null product sends no request.
        if (productCopy != null) {
            boolean connected = true;
            if (!CommonUtils3.isNetworkConnected(this)) {
                AppUtil.showResourceToast(2131624040);
                connected = false;
            }
            if (connected) {
                // AliPayCallback handles both channels and receives the ali flag and the
                // UiActionTask.
                AliPayCallback callback = new AliPayCallback(this, ali, actionTask);
                NoSubscriberEvent api = ApiConfig.INSTANCE;
                if (ali) {
                    ErrorLogger.post(this, api.getApiBaseUrl() +
                                    "pay/ali/unifiedorder", 2712,
                            productCopy, Rectangle.callbackWithLoading(this, false, callback));
                } else {
                    ErrorLogger.post(this, api.getApiBaseUrl() +
                                    "pay/wx/unifiedorder", 700,
                            productCopy, Rectangle.callbackWithLoading(this, false, callback));
                }
            }
        }
    }

    /**
     * One-shot flag consumed by checkRefetch; kept in the instance state so it survives
     * recreation.
     */
    public boolean needRefetchAfterZhuoyiPay;

    /**
     * The flag is cleared before the fetch, so repeated focus gains refetch once per setting.
     */
    public final void checkRefetch() {
        LoggerHolder.LOGGER.writeLine("NFAZP? " + needRefetchAfterZhuoyiPay);
        if (needRefetchAfterZhuoyiPay) {
            needRefetchAfterZhuoyiPay = false;
            VipManager.fetchProducts(this, true, new PayResultAction(this, 0), new Callback(13));
        }
    }


    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Only gaining focus runs the check; losing it does nothing.
        if (hasFocus) {
            checkRefetch();
        }
    }

    /**
     * Four row icons cycled by row index, so the fifth product reuses the first.
     */
    private static final int[] RES_PAY_ITEM = {
            2131230957,
            2131230959,
            2131230958,
            2131230956,
    };


    /**
     * Rebuilds the product rows and clears the selection; the loading text is reset and handed to
     * one LoginCallback that every row's click listener shares.
     */
    public final void renderProducts() {
        selectedProduct = null;
        TextView tvLoading = findViewById(2131296542);
        tvLoading.setText(2131624152);
        List<ColorsProduct> products = VipManager.productAndVip != null ?
                ((null == VipManager.productAndVip.getColorsProducts())
                        ? null : VipManager.productAndVip.getColorsProducts().getColorsProducts()) : null;

        final LinearLayout pnlProducts = findViewById(2131296440);

        final LoginCallback listener = new LoginCallback(8, this, tvLoading);

        // Cleared first so getChildCount below equals the index of the row being built.
        pnlProducts.removeAllViews();
        // bestBuy is the cheapest product with type above 0; only a strictly lower price replaces
        // it, so the first of equal prices wins.
        ColorsProduct bestBuy = null;
        for (ColorsProduct product : products) {
            if (product != null && product.getType() > 0 && (bestBuy == null || bestBuy.getPrice() > product.getPrice())) {
                bestBuy = product;
            }
        }
        for (ColorsProduct product : products) {
            final View view = LayoutInflater.from(this).inflate(2131492924, null);
            TextView tvProduct = view.findViewById(2131296472);
            TextView tvOldPrice = view.findViewById(2131296380);
            TextView tvPrice = view.findViewById(2131296501);
            TextView tvSave = view.findViewById(2131296397);
            ImageView ivIcon = view.findViewById(2131296429);

            // getChildCount is read before addView: row 0 gets icon 0, row 5 gets 5 % 4 = 1.
            ivIcon.setImageResource(RES_PAY_ITEM[pnlProducts.getChildCount() % 4]);
            tvProduct.setText(Base64Decoder.productTypeName(product.getType()));
            // The shown product name is kept as a tag on the icon.
            ivIcon.setTag(2131296614, tvProduct.getText().toString());
            tvPrice.setText(CommonUtils2.formatAmount(product.getPrice()));

            int discount = product.getDiscount();
            // A discount under 1 hides the coupon text; otherwise the formatted discount is shown
            // in the (券-…) form.
            if (discount < 1) {
                tvOldPrice.setVisibility(View.GONE);
            } else {
                tvOldPrice.setVisibility(View.VISIBLE);
                tvOldPrice.setText("(券-" + CommonUtils2.formatAmount(discount) + ")");
            }

            // No saving line for bestBuy itself, for type 0 or below, or when no product qualified
            // as bestBuy.
            if (bestBuy == null || product == bestBuy || product.getType() <= 0) {
                tvSave.setVisibility(View.GONE);
            } else {
                tvSave.setVisibility(View.VISIBLE);
                // Saving is type units of bestBuy minus this price: bestBuy at 600, type 12 and
                // price 6000 gives 7200 - 6000 = 1200.
                int save = bestBuy.getPrice() * product.getType() - product.getPrice();

                // Type 2016 shows a fixed string in place of the amount.
                boolean isVip = product.getType() == 2016;
                String strSave = isVip ? getString(2131624066)
                        : CommonUtils2.formatAmount(save);
                tvSave.setText(String.format(getString(2131624065), strSave));
            }

            pnlProducts.addView(view);

            // PayClickListener mode 2 gets the panel, the shared listener and this row's product.
            view.setOnClickListener(new PayClickListener(pnlProducts, listener, product, 2));

            PayDialogs.animateSelectedItem(pnlProducts, null);
        }
    }

    /**
     * Returns without change when the view or VIP is missing or the VIP type is 0.
     */
    public final void showVipExpiry() {
        TextView tvVip = findViewById(2131296630);
        if (tvVip == null) {
            return;
        }
        ColorsVip vip = VipManager.getVip();
        if (vip == null) {
            return;
        }
        long type = vip.getVipType();
        if (type == 0) {
            return;
        }
        long expires = vip.getExpires();

        // Negative type shows the remaining count, with a null count shown as 0. Positive type:
        // when expires divided by DAY_MILLIS and then by 365 is above 160, a fixed string;
        // otherwise the expiry as yyyyMMdd plus a suffix string.
        String strExpires = type < 0
                ? String.format("剩%d次", vip.getLeftCount() == null ? 0 : vip.getLeftCount())
                : (expires / TimeUtils.DAY_MILLIS / 365 > 160
                ? getString(2131624025)
                : new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(expires))
                + getString(2131624011));

        tvVip.setText(String.format(getString(2131624035), strExpires));
    }

    public final void showInstalledDays() {

        // The install time is a millisecond timestamp string; an empty one shows nothing.
        String installTime = Payload.getInstallTime(this);
        if (TextUtils.isEmpty(installTime)) {
            return;
        }
        // Elapsed time over DAY_MILLIS, floored: 4.5 periods gives 4 and is shown, 3.9 gives 3 and
        // is not; a bad number throws, which onCreate catches.
        int days = (int) Math.floor(
                (System.currentTimeMillis() * 1.0 - Long.parseLong(installTime.trim()))
                        / TimeUtils.DAY_MILLIS);
        if (days <= 3) return;

        TextView tvDays = findViewById(2131296437);
        tvDays.setText(String.format("已安装 %d天", days));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 2244 returning OK refreshes the VIP line.
        if (resultCode == RESULT_OK && requestCode == 2244) {
            showVipExpiry();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(2131492897);
        setTitle(2131624146);

        loadingView = findViewById(2131296375);
        loadingView.setOnClickListener(new PayViewClickListener(this, 0));

        findViewById(2131296323).setOnClickListener(new PayViewClickListener(this, 1));

        // Wrapped so an unparsable install time cannot stop the page from opening.
        try { showInstalledDays(); } catch (Exception e) {}

        TextView tvLoading = findViewById(2131296542);
        tvLoading.setOnClickListener(new PayViewClickListener(this, 2));

        // launch opens the page only when the product list is non-empty, and renderProducts
        // iterates that list.
        renderProducts();
        showVipExpiry();

        // PayActionTask mode 4 runs once, 1500 after creation.
        runDelayed(1500, new PayActionTask(this, 4));

        ClickableTextView vipText = findViewById(2131296368);
        vipText.setVisibility(View.GONE);
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onCancelPay(final TextHolder origin) {
        // Main-thread handler: shows the pay-reason dialog for the event's text.
        PayDialogs.showPayReasons(this, origin);
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onProductLoaded(final ProductLoadedEvent event) {
        // Only the VIP line is refreshed here, not the product rows.
        showVipExpiry();
    }

    public void onInviteExchange(final View view) {
        trackClick(70);

        PayResultAction submitAction = new PayResultAction(this, 4);

        LoginCallback dismissAction = new LoginCallback(7, this, view);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(2131492918, null);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();

        ProductAndVip productAndVip = VipManager.productAndVip;
        // Without productAndVip both values become -1, giving an empty reward text and the word 若干
        // in place of the floor.
        int inviteReward = productAndVip == null ? -1 :
                productAndVip.getInviteAcceptReward();
        String strReward = inviteReward >= 0 ? TimeUtils.formatDuration(inviteReward) : "";

        int inviteExchgeFloor = productAndVip == null ? -1 :
                productAndVip.getInviteExchangeFloor();
        String strInviteFloor = inviteExchgeFloor >= 0 ? String.valueOf(inviteExchgeFloor) : "若干";

        EditText etCode = dialogView.findViewById(2131296399);
        View btnConfirm = dialogView.findViewById(2131296373);

        btnConfirm.setOnClickListener(new PayClickListener(
                dialog, dismissAction, etCode, 0));

        // The watcher gets the confirm button so the button can follow the code field's content.
        etCode.addTextChangedListener(new TextWatcherAdapter(btnConfirm));

        TextView tvInfo = dialogView.findViewById(2131296377);

        tvInfo.setText(String.format(getString(2131624023), strInviteFloor, strReward));

        dialogView.findViewById(2131296481).setOnClickListener(new ClickHandler(
                2, dialog, submitAction));

        dialogView.findViewById(2131296358).setOnClickListener(new PayClickListener(
                this, submitAction, dialog));

        DialogHelper.show(dialog);
    }

    public void onInviteAccept(View view) {
        trackClick(80);

        PayResultAction submitAction = new PayResultAction(this, 1);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(2131492917, null);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();

        XEditText etInvite = dialogView.findViewById(2131296399);

        ProductAndVip productAndVip = VipManager.productAndVip;
        // Without productAndVip the reward is -1 and shows as an empty string.
        int inviteReward = productAndVip == null ? -1 :
                productAndVip.getInviteAcceptReward();
        String strReward = inviteReward >= 0 ? TimeUtils.formatDuration(inviteReward) : "";
        TextView tvInfo = dialogView.findViewById(2131296377);

        tvInfo.setText(String.format(getString(2131624022), strReward));

        dialogView.findViewById(2131296481).setOnClickListener(new ActionClickListener(
                etInvite, this, dialog, submitAction, 0));

        dialogView.findViewById(2131296358).setOnClickListener(new ClickHandler(
                1, dialog, submitAction));

        DialogHelper.show(dialog);

        // Set after show; the listener receives the input field.
        dialog.setOnDismissListener(new InviteDismissListener(this, etInvite));
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onConnectChanged(ConnectivityEvent event) {
        // Losing the connection closes through the overridden finish, so the order check and
        // retention dialog still apply.
        if (!event.connected) {
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        try {
            // Throws when the receiver is not registered; ignored.
            unregisterReceiver(connectionReceiver);
        } catch (Exception ignored) {
        }

        // Turns off the flag that onResume turns on.
        ConfigHolder.setEnabled(this, false);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Offline on resume: the page closes before anything is registered or scheduled.
        if (!CommonUtils3.isNetworkConnected(this)) {
            finish();
            return;
        }

        ConfigHolder.setEnabled(this, true);

        loadingView.showAndPlay();

        LoggerHolder.LOGGER.writeLine("will contract pay? " + contractPayPending.get());
        findViewById(2131296382).setVisibility(View.GONE);

        if (contractPayPending.get()) {
            // Cleared before scheduling so one pending contract pay runs once.
            contractPayPending.set(false);
            runDelayed(500, new PayActionTask(this, 0));
        }

        try {
            // Unregistered first so repeated resumes leave a single registration; the error when
            // none exists is ignored.
            unregisterReceiver(connectionReceiver);
        } catch (Exception ignored) {
        }
        registerReceiver(connectionReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // PayActionTask mode 1 is scheduled 500 later on every online resume.
        runDelayed(500, new PayActionTask(this, 1));
    }

    @Override
    public final void onPause() {
        super.onPause();
        loadingView.hideAndStop();
    }



    @Override
    public final void onRestoreInstanceState(Bundle bundle) {
        // Missing keys read as false.
        if (bundle != null) {
            hasUnifiedOrder = bundle.getBoolean("key_has_unified");
            needRefetchAfterZhuoyiPay = bundle.getBoolean("key_need_refetch_after_zhuoyi_pay");
        }
        super.onRestoreInstanceState(bundle);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        if (bundle != null) {
            bundle.putBoolean("key_has_unified", hasUnifiedOrder);
            bundle.putBoolean("key_need_refetch_after_zhuoyi_pay", needRefetchAfterZhuoyiPay);
        }
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void onPayFailed() {
        // Shows the failure dialog, then records track id 1.
        PayDialogs.showPayFailedDialog(this);
        trackClick(1);
    }


    public void onCancelPay(View view) {
        if (!(view instanceof TextView)) {
            return;
        }

        ((TextView) view).getText().toString();
    }

    public void onClose(final View view) {
        // The close button goes through the overridden finish.
        finish();
    }

    private void superFinish() {
        // Calls the base finish directly: no unregister, trace, refetch or retention dialog.
        super.finish();
    }
}
