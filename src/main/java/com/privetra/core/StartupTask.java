/*
 * Runs one of five jobs against a Context, chosen by kind. The jobs open settings with auto-login,
 * launch the pay screen, set up analytics and crash reporting, record the device OAID into
 * tracking parameters, or end a loading screen. Kind 2 queues kind 3 after a 3000 delay, so the
 * OAID is added after analytics setup has been attempted.
 */
package com.privetra.core;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.privetra.money.pay.PayActivity;
import com.privetra.money.pay.PayDialogs;
import com.privetra.money.pay.VipManager;
import com.privetra.money.pay.entity.ProductAndVip;
import com.privetra.money.setting.SettingActivity;
import com.privetra.qinput.QInputApplication;
import com.privetra.rx.JoeyWorker;
import com.privetra.track.umeng.UParam;
import com.privetra.w.catloading.LoadingActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.NoSubscriberEvent;

public final class StartupTask implements Runnable {
   public final int kind;
   public final Context context;

   @Override
   public final void run() {
      int kind = this.kind;
      boolean mainProcess = true;
      Context context = this.context;
      switch (kind) {
         case 0: {
            int zero = SettingActivity.ZERO;
            Intent intent = new Intent(context, SettingActivity.class);
            intent.putExtra("key_auto_login", true);
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which startActivity needs when context
            // is not an Activity.
            intent.addFlags(268435456);
            context.startActivity(intent);
            break;
         }
         case 1: {
            int zero = PayDialogs.ZERO;
            PayActivity.launch(context);
            break;
         }
         case 2: {
            QInputApplication application = QInputApplication.sInstance;
            ProductAndVip vip = VipManager.productAndVip;
            List<Long> apptags;
            Boolean mainland;
            // With no product info or no app tags the flag stays null and counts as false, so
            // nothing in this branch runs. The branch runs only when the tags contain 1.
            if (vip != null) {
               apptags = vip.getApptags();
               mainland = (apptags != null) ? (apptags.contains(1L)) : null;
            } else {
               mainland = null;
            }
            if (mainland == null ? false : mainland) {
               UParam param = new UParam(0);
               param.channel = ChannelUtil.getChannel();
               param.tid = AnimationTask.decode("LCMNEGQSco+4x0X8dNOMrux6NakBtoNczXIZsdREyZ3PcoeoDtIW8MRduem4vgHM");
               param.userKey = AnimationTask.decode("vudxZbXn2nDnbf5L2F2hRCg6nWlGU67QzOOIRrO69nw=");
               param.params = AnimationTask.decode("QcB1FWk6R9WwgKUTaxk0QwXFe5k6fL4gxBykyCmq3dDPcoeoDtIW8MRduem4vgHM");
               boolean trackingInitialized = TrackingUploader.initialized;
               Objects.toString(param);
               int zero = Constants2.ZERO;
               // Analytics setup through UMConfigure is skipped when CommonUtils.isRecentBuild
               // returns true. Crash reporting below still runs.
               if (!CommonUtils.isRecentBuild(context)) {
                  UMConfigure.preInit(context, param.userKey, param.channel);
                  UMConfigure.init(context, param.userKey, param.channel, 1, param.params);
                  MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
                  TrackingUploader.initialized = true;
               }
               // Queues kind 3 on the worker after a 3000 delay.
               JoeyWorker.runDelayed(new StartupTask(context, 3), 3000L);
               String appId = AnimationTask.decode("xfAVPQcDMBcoGrTaCIi+zQ==");
               String channel = param.channel;
               String process = null;
               BufferedReader reader = null;

               // read the current process name to decide whether this is the main process
               try {
                  // cmdline holds the process name padded with NUL characters. trim removes them
                  // because String.trim strips every char at or below the space.
                  reader = new BufferedReader(new FileReader("/proc/" + android.os.Process.myPid() + "/cmdline"));
                  String processName = reader.readLine();
                  if (!TextUtils.isEmpty(processName)) {
                     processName = processName.trim();
                  }

                  process = processName;
               } catch (Throwable e) {
                  e.printStackTrace();
               } finally {
                  if (reader != null) {
                     try {
                        reader.close();
                     } catch (IOException ignored) {}
                  }

               }

               CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
               strategy.setAppReportDelay(20000L);
               if (!TextUtils.isEmpty(channel)) {
                  strategy.setAppChannel(channel);
               }

               if (!TextUtils.isEmpty(null)) {
                  CrashReport.setUserId(null);
               }

               strategy.setDeviceModel(Build.MANUFACTURER);
               // A null process name counts as the main process. A name such as the package plus a
               // ":remote" suffix does not, so crash upload is turned off in that process.
               if (process != null && !process.equals(context.getPackageName())) {
                  mainProcess = false;
               }

               strategy.setUploadProcess(mainProcess);
               CrashReport.initCrashReport(context, appId, false, strategy);
            }
            break;
         }
         case 3: {
            QInputApplication application = QInputApplication.sInstance;
            NoSubscriberEvent event = TrackParams.INSTANCE;
            boolean trackingInitialized = TrackingUploader.initialized;
            String oaid = DeviceConfig.getOaid(context);
            event.getClass();
            // Dashes are removed only for the emptiness test. The stored value keeps its original
            // form with dashes.
            String compactOaid = oaid.replaceAll("-", "");
            if (!AnimationTask.isEmptyId(compactOaid)) {
               ((LinkedHashMap)event.payload).put("oaid", oaid);
               int zero = Constants2.ZERO;
            }
            break;
         }
            default: {
            int zero = LoadingActivity.ZERO;
            // A request has ended: a loading screen not created yet closes once it is.
            LoadingActivity.pending = Math.max(0, LoadingActivity.pending - 1);
            // The broadcast is sent on every call, including when pending was already 0; the clamp
            // above keeps the count from reaching -1.
            LocalBroadcasts.getInstance(context).sendBroadcast(new Intent("finish_loading"));
            }
      }
   }

   public StartupTask(Context context, int kind) {
      this.kind = kind;
      this.context = context;
   }
}
