/*
 * Click handler whose option picks what a tap does. It can show a confirmation or an information
 * dialog, open one of several web pages, show the contact dialog, launch a WeChat mini program, or
 * open the settings actions screen.
 */
package com.privetra.core;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.privetra.money.setting.SettingActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class SettingsClickListener implements View.OnClickListener {
    public final int option; public final AppCompatActivity activity;
    public SettingsClickListener(AppCompatActivity a, int option) {
        this.option = option;
        this.activity = a;
    }

    @Override
    public final void onClick(View v) {
        int mode = SettingActivity.DEFAULT_MODE;
        switch (option) {
            // Option 0 asks for confirmation. Only the positive button runs marketTask, wrapped in
            // CancelClickListener; the negative button gets a plain ClickAction.
            case 0: {
                DelayedTask2 marketTask = new DelayedTask2(7, activity);
                AlertDialog.Builder builder2 = new AlertDialog.Builder(activity);
                builder2.setMessage(activity.getString(2131624003));
                builder2.setNegativeButton("哦", new ClickAction(2));
                builder2.setPositiveButton(activity.getString(2131624002), new CancelClickListener(3, marketTask));
                AlertDialog create2 = builder2.create();
                Base64Decoder.show(create2, "Copyright");
                // Buttons are read after Base64Decoder.show because AlertDialog.getButton can
                // return null before the dialog is shown, and the null checks keep a missing
                // button from throwing. -1 and -2 are the positive and negative buttons, and
                // -16777216 is opaque black.
                TextView button3 = create2.getButton(-1);
                if (button3 != null) button3.setTextColor(-16777216);
                TextView button4 = create2.getButton(-2);
                if (button4 != null) button4.setTextColor(-16777216);
                return;
            }
            case 1: {
                // Options 1, 2, 4 and 5 each open a fixed web page through CommonUtils3.openUrl,
                // all with the same true flag.
                CommonUtils3.openUrl(activity, "https://app.example/fui/user_agreement", true);
                return;
            }
            case 2: {
                CommonUtils3.openUrl(activity, "https://app.example/app/user_private", true);
                return;
            }
            case 3: {
                // checkSessionManager runs before the contact dialog is built.
                CryptoUtils.checkSessionManager();
                CommonUtils3.showContactDialog(activity, 2131230902);
                return;
            }
            case 4: {
                CommonUtils3.openUrl(activity, "https://app.example/fui/info_collect", true);
                return;
            }
            case 5: {
                CommonUtils3.openUrl(activity, "https://app.example/fui/info_share", true);
                return;
            }
            case 6: {
                IWXAPI iwxapi = WeChatApi.api;
                try {
                    // The keyword is URL-encoded into the mini program path. UTF-8 is required on
                    // every Java platform, so the empty catch is not expected to run, and the tap
                    // then just returns.
                    WeChatApi.launchMiniProgram(activity, "YOUR_MINI_PROGRAM_ID", "/pages/frs/frs?kw=" + URLEncoder.encode("篆刻吧", "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                }
                return;
            }
            case 7: {
                // Option 7 shows an information dialog whose two buttons both report to the same
                // SettingsScreen: 0 for the negative choice and 1 for the positive.
                final SettingsScreen aboutDialog = new SettingsScreen(activity, 14);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("软件繁体字由来");
                builder.setMessage("\u5eb7\u7199\u56db\u5341\u4e8c\u5e74\uff0c\u7687\u5e1d\u60f3\u7f16\u8bd7\u96c6\uff0c\u53d1\u52a8\u5168\u56fd\u5927\u4f6c\u6328\u5bb6\u6328\u6237\u6536\u96c6\u4e86\u4e24\u5343\u591a\u4e2a\u4f5c\u8005\u3001\u56db\u4e07\u591a\u9996\u8bd7\u3002\u6574\u4e86\u4e24\u5e74\u591a\uff0c\u81ea\u5df1\u5462\uff0c\u5929\u5929\u4e0b\u6c5f\u5357\u73a9\uff0c\u6d6a\u7b2c\u4e94\u6b21\u65f6\u5019\uff0c\u60f3\u8d77\u5bb6\u91cc\u4e00\u5c4b\u5b50\u624b\u6284\u4e66\uff0c\u662f\u4e0d\u662f\u88c5\u8ba2\u5370\u5237\u4e0b\uff1f\u4e8e\u662f\u8ba9\u5c0f\u65f6\u5019\u73a9\u4f34\uff0c\u5976\u5988\u7684\u513f\u5b50\u6765\u523b\u4e66\u3002\u8fd9\u57fa\u53cb\u53eb\u66f9\u5bc5\uff08\u4ed6\u5b59\u5b50\u4f60\u8ba4\u8bc6\uff0c\u66f9\u96ea\u82b9\uff09\u3002\u53c8\u542d\u54e7\u542d\u54e7\u6574\u4e86\u4e00\u5e74\uff0c\u4e66\u597d\u4e86\uff0c\u53eb\u300e\u5168\u5510\u8bd7\u300f\u3002\n\n\u540e\u6765\u6709\u5bb6\u53eb'\u6b23\u559c\u5802'\u7684\u65e5\u672c\u516c\u53f8\uff0c\u628a\u8fd9\u8bd7\u96c6\u4e00\u7b14\u4e00\u5212\u606d\u606d\u656c\u656c\u5f55\u5165\u7535\u8111\uff0c\u5236\u4f5c\u6210\u6807\u51c6\u5b57\u4f53\u3002\u73b0\u6709: \u91d1\u9675\u3001\u86cd\u96ea\u3001\u6b66\u82f1\u7b49\u5b57\u4f53\u3002\n\n\u8bbd\u523a\u7684\u662f\uff0c\u4e2d\u56fd\u4eba\u8981\u7528\u8fd9\u5b57\u4f53\u9700\u8981\u7ecf\u8fc7\u4ed6\u4eec\u6388\u6743\u3002\u4f60\uff0c\u5e76\u4e0d\u80fd\u81ea\u7531\u4f7f\u7528\u7956\u5b97\u81ea\u521b\u7684\u5b57\u4f53\u3002");
                builder.setNegativeButton("不要了", new SettingClickListener2(aboutDialog, 0));
                builder.setPositiveButton("用他", new SettingClickListener2(aboutDialog, 1));
                AlertDialog create = builder.create();
                // Coloured the same way as in option 0, after show and with null checks.
                Base64Decoder.show(create, "MukeFrom");
                TextView button = create.getButton(-1);
                if (button != null) button.setTextColor(-16777216);
                TextView button2 = create.getButton(-2);
                if (button2 != null) button2.setTextColor(-16777216);
                return;
            }
            case 8: {
                // Option 8 hands off to SettingsActions; every other option opens the feedback
                // page.
                SettingsActions.open(activity);
                return;
            }
            default: {
                CommonUtils3.openUrl(activity, "https://app.example/feedback", true);
                return;
            }
        }
    }
}
