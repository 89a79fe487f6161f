/*
 * Holds notification settings in fields plus a template Notification, and build() copies them onto
 * a platform Notification.Builder chosen by SDK level. The constructor stamps the template with
 * the current time and the default audio stream. contentTitle, contentText, contentIntent, extras
 * and persons are read only inside build, so they must be set before it. getExtras creates the
 * extras Bundle on first use, so values written through it reach the built notification.
 */
package com.privetra.core;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class NotificationCompatBuilder {

    public final ArrayList<String> persons;
    public final Notification notification;
    public final Context context;
    public final boolean showWhen;
    public final ArrayList actions = new ArrayList<>();
    public final ArrayList invisibleActions = new ArrayList<>();
    public final boolean localOnly;
    public final String channelId;
    /**
     * Header and content text used in the information line of template notifications.
     */
    public CharSequence contentTitle, contentText;
    public PendingIntent contentIntent;
    public Bundle extras;

    public NotificationCompatBuilder(Context context, String channelId) {
        showWhen = true;
        notification = new Notification();
        this.context = context;
        this.channelId = channelId;

        notification.when = System.currentTimeMillis();
        notification.audioStreamType = Notification.STREAM_DEFAULT;
        persons = new ArrayList<>();

        localOnly = true;
    }

    /**
     * Combine all of the options that have been set and return a new {@link Notification}
     * object.
     */
    public final Notification build() {
        new ArrayList<>();
        Bundle publicExtras = new Bundle();

        Notification.Builder b;
        // From API 26 the builder is created with channelId through CompatHelper; older releases
        // use the constructor that takes only the context.
        if (Build.VERSION.SDK_INT >= 26) {
            BuilderStubs.ensureLoaded();
            b = CompatHelper.createBuilder(context, channelId);
        } else {
            b = new Notification.Builder(context);
        }
        final Notification n = this.notification;
        // Copies template fields across. Ongoing, only-alert-once, auto-cancel and the full-screen
        // high-priority flag come from bits of n.flags, so a flags value with FLAG_AUTO_CANCEL set
        // gives setAutoCancel(true).
        b.setWhen(n.when).setSmallIcon(n.icon, n.iconLevel).setContent(n.contentView).setTicker
                (n.tickerText, null).setVibrate(n.vibrate).setLights(n.ledARGB, n.ledOnMS, n
                .ledOffMS).setOngoing((n.flags & Notification.FLAG_ONGOING_EVENT) != 0).
                setOnlyAlertOnce((n.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0).
                setAutoCancel((n.flags & Notification.FLAG_AUTO_CANCEL) != 0).
                setDefaults(n.defaults).setContentTitle(contentTitle).setContentText(contentText).
                setContentInfo(null).setContentIntent(contentIntent).setDeleteIntent(n
                .deleteIntent).setFullScreenIntent(null, (n.flags & Notification
                .FLAG_HIGH_PRIORITY) !=
                0).setLargeIcon((Bitmap) null).setNumber(0).setProgress(0, 0, false);

        b.setSubText(null).setUsesChronometer(false).setPriority(0);

        Iterator iterator = actions.iterator();
        if (iterator.hasNext()) {
            BuilderStubs.checkAction(iterator.next());
            if (Build.VERSION.SDK_INT >= 23) {
                throw null;
            }
            throw null;
        }
        // Before API 24 these copied extras are what the builder receives; later releases pass
        // this.extras directly.
        if (extras != null) {
            publicExtras.putAll(extras);
        }

        b.setShowWhen(showWhen);
        b.setLocalOnly(false).setGroup(null).setGroupSummary(false).setSortKey(null);
        b.setCategory(null).setColor(0).setVisibility(0).setPublicVersion(null).setSound(n
                .sound, n.audioAttributes);

        // Each entry of persons is added in list order.
        for (String person : persons) {
            b.addPerson(person);
        }
        if (invisibleActions.size() > 0) {
            Bundle bundle = getExtras().getBundle("android.car.EXTENSIONS");
            if (bundle == null) {
                bundle = new Bundle();
            }

            Bundle actionExtrasMap = new Bundle();
            if (invisibleActions.size() > 0) {
                Integer.toString(0);
                BuilderStubs.checkAction(invisibleActions.get(0));
                Object lock = ActionBundles.LOCK;
                new Bundle();
                throw null;
            }
            bundle.putBundle("invisible_actions", actionExtrasMap);
            getExtras().putBundle("android.car.EXTENSIONS", bundle);
            publicExtras.putBundle("android.car.EXTENSIONS", bundle);
        }

        if (Build.VERSION.SDK_INT >= 24) {
            ExtrasCompat.apply(b.setExtras(this.extras));
        }
        // From API 26 a channel owns sound, vibration and lights, so with a non-empty channelId
        // the builder's own values for them are cleared.
        if (Build.VERSION.SDK_INT >= 26) {
            CompatHelper.setGroupAlertBehavior(CompatHelper.setTimeoutAfter(
                    CompatHelper.clearShortcutId(CompatHelper.setBadgeIconType(b))));

            if (!TextUtils.isEmpty(channelId)) {
                b.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
            }
        }
        if (Build.VERSION.SDK_INT >= 29) {
            CompatHelper.setContextualActions(b, localOnly);
            CompatHelper.clearBubbleMetadata(b);
        }

        Notification notification;
        // API 24 and later build with extras already set. Earlier releases attach publicExtras
        // first, which carries any copied extras.
        if (Build.VERSION.SDK_INT >= 26) {
            notification = b.build();
        } else if (Build.VERSION.SDK_INT >= 24) {
            notification = b.build();
        } else {
            b.setExtras(publicExtras);
            notification = b.build();
        }
        return notification;
    }

    /**
     * Creates the Bundle on the first call and returns the same one after that, so every caller
     * shares state with build.
     */
    public final Bundle getExtras() {
        if (extras == null) {
            extras = new Bundle();
        }
        return extras;
    }

}
