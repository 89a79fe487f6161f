/*
 * Launch screen that either shows the privacy dialog or moves on to InputEntryActivity. A
 * duplicate launch, or a task that was only brought to the front, finishes at once. If the
 * has_show_private_dialog flag in Sp's preferences is set, it runs QInputApplication.initLibraries
 * and then checkNetworkOrStart, which opens InputEntryActivity when the network is up and
 * otherwise shows a non-cancelable dialog offering network settings or exit. Otherwise it builds
 * the dialog from layout_private_dialog, splices two clickable marker strings into the policy text
 * and wires the agree and disagree buttons to DialogButtonListener. A result for request code 90
 * also continues to InputEntryActivity.
 */
package com.privetra.qinput;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.privetra.core.ActionSpan;
import com.privetra.core.AlertParams;
import com.privetra.core.AppDialog;
import com.privetra.core.BitmapResult;
import com.privetra.core.CallbackDispatcher;
import com.privetra.core.ClickAction;
import com.privetra.core.DebugLog;
import com.privetra.core.DialogButtonListener;
import com.privetra.core.DismissClickListener;
import com.privetra.core.Helper;
import com.privetra.core.LinkClickListener;
import com.privetra.core.ScrollTracker;
import com.privetra.core.WorkRunnable;
import com.privetra.qinput.app.InputEntryActivity;

import java.util.HashSet;

public class SplashActivity extends Activity {

    public static final int zero = 0;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for request 90 continues, whatever the resultCode; results for other request
        // codes are ignored and this screen stays.
        if(requestCode == 90){
            startActivity(new Intent(this, InputEntryActivity.class));
            this.finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A second launch from the launcher or a task brought to front just closes this screen
        Intent intent = getIntent();
        if (intent != null) {
            // When the launcher starts the app again while this activity is not the task root,
            // this copy closes, so the user returns to the task in progress instead of seeing a
            // second splash.
            if (!this.isTaskRoot()
                    && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && intent.getAction() != null
                    && Intent.ACTION_MAIN.equals(intent.getAction())) {
                finish();
                return;
            }
            // A launch that only brought an existing task to the front also closes here, before
            // any dialog is built.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                finish();
                return;
            }
        }

        // Reads this package's Sp, backed by the "colors" preferences rather than the common Sp
        // the application reads; a missing key counts as false, so the dialog is shown.
        boolean hasPassShow = ((SharedPreferences) Sp.getInstance(this).value).getBoolean("has_show_private_dialog", false);
        if (hasPassShow) {
            QInputApplication.initLibraries(getApplicationContext());
            checkNetworkOrStart();
        } else {
            CallbackDispatcher callbackDispatcher = new CallbackDispatcher(10, this);
            CallbackDispatcher dispatcher = new CallbackDispatcher(8, this);
            BitmapResult bitmapResult = new BitmapResult(this);

            View view = LayoutInflater.from(this).inflate(R.layout.layout_private_dialog, null);
            ((AlertParams) bitmapResult.params).view = view;
            // The custom view is put on the params before create, so the dialog is built around
            // it.
            AppDialog dialog = bitmapResult.create();
            NestedScrollView scrollView = view.findViewById(R.id.scroll_view);
            ScrollTracker scrollTracker = new ScrollTracker(scrollView);
            // The same set is handed to WorkRunnable and to both LinkClickListeners below, so all
            // three share its contents.
            HashSet buttonsTag = new HashSet<>();
            WorkRunnable workRunnable = new WorkRunnable(scrollTracker, buttonsTag, this, dispatcher, 1);


            TextView content = view.findViewById(R.id.tv_content);
            String text = getString(R.string.private_content);
            // p and s locate the two six-character markers, and both must be present with p before
            // s, or indexOf returns -1 or the range inverts and a substring call throws. Example:
            // p = 10 and s = 30 give html as chars 0 to 9, html2 as chars 16 to 29 and html3 from
            // char 36 on.
            int p = text.indexOf("\u300a\u9690\u79c1\u653f\u7b56\u300b");
            int s = text.indexOf("\u300a\u7528\u6237\u534f\u8bae\u300b");
            String html = text.substring(0, p);
            String html2 = text.substring(p + 6, s);
            String html3 = text.substring(s + 6);
            content.setText(Html.fromHtml(html));
            LinkClickListener listener = new LinkClickListener(buttonsTag, this, 0);
            // Each marker is added again as its own SpannableString, with an ActionSpan covering
            // all six characters, so the whole marker is the tap target.
            SpannableString spannableString = new SpannableString("\u300a\u9690\u79c1\u653f\u7b56\u300b");
            spannableString.setSpan(new ActionSpan(1, listener), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            content.append(spannableString);
            content.append(Html.fromHtml(html2));
            LinkClickListener sLinkClickListener = new LinkClickListener(buttonsTag, this, 1);
            SpannableString spannableString1 = new SpannableString("\u300a\u7528\u6237\u534f\u8bae\u300b");
            spannableString1.setSpan(new ActionSpan(1, sLinkClickListener), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            content.append(spannableString1);
            content.append(Html.fromHtml(html3));
            content.setTag(R.id.private_content, "PrivateContent");
            // Without LinkMovementMethod the TextView does not pass taps to the spans, and the
            // markers would not react.
            content.setMovementMethod(LinkMovementMethod.getInstance());
            // Both buttons share workRunnable, dialog and callbackDispatcher; the last argument, 0
            // for agree and 1 for disagree, is the only one that differs.
            view.findViewById(R.id.tv_agree).setOnClickListener(new DialogButtonListener(workRunnable, dialog, callbackDispatcher, 0));
            view.findViewById(R.id.tv_disagree).setOnClickListener(new DialogButtonListener(workRunnable, dialog, callbackDispatcher, 1));

            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            // The back key and outside taps do not close this dialog, so it stays up until the
            // code dismisses it.
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            DebugLog.show(dialog, "Private");
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            if (isPortrait) {
                // Integer division comes first: a portrait screen 1080 pixels wide gives 1080 / 8
                // = 135, times 7 = 945 wide, and 945 * 1.2 = 1134 high.
                int width = screenWidth / 8 * 7;
                int height = (int) (width * 1.2);
                dialog.getWindow().setLayout(width, height);
            } else {
                // Landscape mirrors portrait starting from the height: 1080 pixels high gives 945
                // high and 1134 wide.
                int height = screenHeight / 8 * 7;
                int width = (int) (height * 1.2);
                dialog.getWindow().setLayout(width, height);
            }
        }
    }

    /**
     * Called after initLibraries on the path where the privacy flag is already set; on success
     * this screen is replaced by InputEntryActivity.
     */
    public final void checkNetworkOrStart() {
        if (Helper.isNetworkConnected(this)) {
            startActivity(new Intent(SplashActivity.this, InputEntryActivity.class));
            this.finish();
        } else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
            builder.setMessage(R.string.network_tip);
            builder.setPositiveButton(getString(R.string.network_setting), new ClickAction(3));
            builder.setNegativeButton(getString(R.string.exit), new ClickAction(4));
            AlertDialog netStatusDialog = builder.create();
            netStatusDialog.setCanceledOnTouchOutside(false);
            // Neither the back key nor an outside tap closes the dialog, so the user must choose
            // one of its two buttons.
            netStatusDialog.setCancelable(false);
            DebugLog.show(netStatusDialog, "Net");
            // AlertDialog creates its buttons only when shown, so getButton can return null if the
            // dialog is not showing; the null checks then skip the styling.
            TextView btn = netStatusDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (btn != null) {
                btn.setTextColor(Color.BLACK);
                // A listener set on the button itself replaces the one the builder wired, so
                // ClickAction(3) and the automatic dismiss no longer run for the positive button;
                // DismissClickListener handles the tap instead.
                btn.setOnClickListener(new DismissClickListener(5, SplashActivity.this));
            }
            TextView btn2 = netStatusDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            if (btn2 != null) {
                // The negative button keeps the builder's ClickAction(4) and its automatic
                // dismiss.
                btn2.setTextColor(Color.BLACK);
            }
        }
    }
}
