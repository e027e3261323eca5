/*
 * Wraps NotificationCompat.Builder in a chainable builder for app notifications, and takes its
 * Context from the shared FOSCacheManager instead of from callers. A static factory makes sure the
 * channel exists, with an optional sound, before the inner builder is created for that channel.
 * Each setter forwards to that builder and returns this. show posts the result under the caller's
 * id and then briefly wakes the screen. Text setters parse their strings as HTML, and content
 * intents become PendingIntents whose flags depend on whether an activity is in the foreground.
 */
package com.daltavia.bfantastic.app.application.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings({"unused", "WeakerAccess", "ConstantConditions"})
public class FOSNotificationBuilder {

    private static final String TAG                         = FOSNotificationBuilder.class.getSimpleName();

    // Request-code counter shared by every builder, seeded from the current time cast to int. Each
    // pending intent takes the next value, so two content intents built here do not collide on the
    // same request code and overwrite each other's PendingIntent.
    private static final AtomicInteger sRequestCode = new AtomicInteger((int) System.currentTimeMillis());

    // The wrapped builder, created in the constructor for the given channel id; every setter
    // changes it and show builds from it.
    private NotificationCompat.Builder mBuilder;

    public static FOSNotificationBuilder createWithChannelId(String channelId) {
        return new FOSNotificationBuilder(channelId, null);
    }

    public static FOSNotificationBuilder createWithChannelIdAndSound(String channelId, Uri sound) {
        return new FOSNotificationBuilder(channelId, sound);
    }

    // The channel is ensured before the builder is made for it; sound is null when the caller uses
    // createWithChannelId.
    private FOSNotificationBuilder(String channelId, Uri sound) {
        FOSNotificationUtils.createNotificationChannelIfNeeded(getContext(), channelId, sound);
        mBuilder = new NotificationCompat.Builder(getContext(), channelId);
    }

    // When isExpandable is false the title and text arguments are ignored and no style is set;
    // when true they go to a big-text style, again through HTML parsing.
    public FOSNotificationBuilder setExpandable(boolean isExpandable, String title, String text) {
        if (isExpandable) {
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.setBigContentTitle(getHtmlText(title));
            style.bigText(getHtmlText(text));
            mBuilder.setStyle(style);
        }
        return this;
    }

    public FOSNotificationBuilder setTicker(String ticker) {
        mBuilder.setTicker(getHtmlText(ticker));
        return this;
    }

    public FOSNotificationBuilder setContentTitle(String contentTitle) {
        mBuilder.setContentTitle(getHtmlText(contentTitle));
        return this;
    }

    public FOSNotificationBuilder setContentText(String contentText) {
        mBuilder.setContentText(getHtmlText(contentText));
        return this;
    }

    public FOSNotificationBuilder setAutoCancel(boolean autoCancel) {
        mBuilder.setAutoCancel(autoCancel);
        return this;
    }

    public FOSNotificationBuilder setContentIntent(PendingIntent intent) {
        mBuilder.setContentIntent(intent);
        return this;
    }

    // The PendingIntent flag is chosen when this is called, not when the notification is shown.
    public FOSNotificationBuilder setOpenIntent(Intent intent) {
        setContentIntent(getPendingIntent(intent));
        return this;
    }

    // getLaunchIntentForPackage returns null for a package with no launcher activity; otherwise
    // tapping opens the app's entry screen.
    public FOSNotificationBuilder setOpenLauncherActivity() {
        String packageName = getContext().getPackageName();
        Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(packageName);
        setContentIntent(getPendingIntent(intent));
        return this;
    }

    public FOSNotificationBuilder setSmallIconDefault() {
        mBuilder.setSmallIcon(FOSUtils.getNotificationIconResId());
        return this;
    }

    public FOSNotificationBuilder setSound(Uri sound) {
        mBuilder.setSound(sound);
        return this;
    }

    public FOSNotificationBuilder setColorDefault() {
        mBuilder.setColor(FOSColorUtils.getColor(R.color.colorPrimary));
        return this;
    }

    public FOSNotificationBuilder setLightDefault() {
        // Light colour is colorPrimary, on for 400 ms and off for 700 ms.
        mBuilder.setLights(FOSColorUtils.getColor(R.color.colorPrimary), 400, 700);
        return this;
    }

    // Posting with an id that is already showing replaces that notification; the wake-up runs only
    // after notify returns.
    public void show(int id) {
        getNotificationManager().notify(id, mBuilder.build());
        onWakeLock();
    }

    public static NotificationManagerCompat getNotificationManager() {
        return NotificationManagerCompat.from(getContext());
    }

    private static Context getContext() {
        return FOSCacheManager.getInstance().getContext();
    }

    // With no foreground activity, the intent fires once (FLAG_ONE_SHOT). Otherwise
    // FLAG_UPDATE_CURRENT puts this intent's extras onto a matching pending intent. Each call gets
    // its own request code.
    private PendingIntent getPendingIntent(Intent intent) {
        boolean isBackgroundState    = FOSCacheManager.getInstance().getScreenManager().getActivity() == null;
        int     pendingIntentFlag    = isBackgroundState ? PendingIntent.FLAG_ONE_SHOT : PendingIntent.FLAG_UPDATE_CURRENT;
        return PendingIntent.getActivity(getContext(), sRequestCode.incrementAndGet(), intent, pendingIntentFlag);
    }

    // Null or empty text gives null, so the builder field is cleared rather than set to an empty
    // span.
    private CharSequence getHtmlText(String text) {
        return !TextUtils.isEmpty(text) ? FOSUtils.getHtml(text) : null;
    }

    // ACQUIRE_CAUSES_WAKEUP turns the screen on as the notification arrives. The timed acquire
    // releases the lock on its own after five seconds, and ON_AFTER_RELEASE keeps the screen on a
    // little longer after that.
    private void onWakeLock() {
        PowerManager pm = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        // Without a power service the notification is still posted, only the screen is not woken.
        if (pm == null) { return; }

        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK |
                                                  PowerManager.ACQUIRE_CAUSES_WAKEUP |
                                                  PowerManager.ON_AFTER_RELEASE, TAG);
        wl.acquire(TimeUnit.SECONDS.toMillis(5));
    }
}
