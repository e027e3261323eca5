/*
 * Sends the device's current app details to the service and then schedules the next send for one
 * day later. It runs only for a logged-in user. run gets the app size through a callback, and
 * sendUserApplicationData then waits for the Firebase push token before it fills, saves and queues
 * the stored or new user application record. createAlarm registers a broadcast to
 * FOSAlarmReminderReceiver 24 hours ahead. Each path ends in onOperationCompleted: not logged in,
 * no context, or Success once the alarm is set.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.userapplication;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.daltavia.bfantastic.app.application.db.models.alarm.FOSAlarm;
import com.daltavia.bfantastic.app.application.db.models.user.application.FOSUserApplication;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation;
import com.daltavia.bfantastic.app.application.receiver.FOSAlarmReminderReceiver;
import com.daltavia.bfantastic.app.application.utils.FOSUtils;
import com.daltavia.bfantastic.app.application.utils.PhoneUtils;
import com.daltavia.crossplatform.CrossPlatformProvider;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FOSSendUserApplicationOperation extends FOSBaseOperation<Void /*data*/,
        FOSSendUserApplicationOperation.FOSSendUserApplicationCompletedStatus> {
    /**
     * Delay before the next send: 24 × 3,600,000 = 86,400,000 ms.
     */
    private static final long TIME_TO_SEND_USER_APPLICATION = TimeUnit.HOURS.toMillis(24);
    
/* STATUSES ---------------------------------------------------------------------------------- */
    
    public enum FOSSendUserApplicationCompletedStatus {
        Success,
        ErrorContextNotFound,
        ErrorUserIsNotLoggedIn
    }

/* OVERRIDE METHODS -------------------------------------------------------------------------- */

    @Override
    public boolean shouldExecute() {
        boolean userIsLoggedIn = FOSCacheManager.getInstance().getDataManager().isUserLogged();
        if(!userIsLoggedIn) {
            // Reports completion before refusing, so whoever waits on this operation gets
            // ErrorUserIsNotLoggedIn even though run never happens.
            onOperationCompleted(false, null, FOSSendUserApplicationCompletedStatus.ErrorUserIsNotLoggedIn);
            return false;
        } else {
            return super.shouldExecute();
        }
    }

    @Override
    public void run() {
        Context context = FOSCacheManager.getInstance().getContext();
        if(context == null) {
            onOperationCompleted(false, null, FOSSendUserApplicationCompletedStatus.ErrorContextNotFound);
            return;
        }

        // The size arrives in a callback, so the send happens there and run returns at once.
        PhoneUtils.getApplicationSize(context,
                (applicationSize) -> sendUserApplicationData(applicationSize));
    }

    public FOSSendUserApplicationOperation() {
        super(FOSSendUserApplicationOperation.class.getSimpleName());
    }

/* PRIVATE METHODS --------------------------------------------------------------------------- */
    
    private void sendUserApplicationData(double applicationSize) {
        FOSUserApplication storedApplication = FOSCacheManager.getInstance().getDataManager().getUserApplication();
        // Starts from the stored record when there is one, so fields not set below keep their
        // stored values.
        FOSUserApplication userApplication = storedApplication == null ? new FOSUserApplication() : storedApplication;
        
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            // A failed token fetch sends nothing but still goes through createAlarm, which
            // schedules the next attempt and completes the operation.
            if (!task.isSuccessful()) {
                createAlarm();
                return;
            }
            String pushToken = task.getResult();
            userApplication.setPushToken(pushToken);
            // The same Firebase token is used as both the push token and the VoIP token.
            userApplication.setVoipPushToken(pushToken);
            userApplication.setOs("Android");
            userApplication.setOsVersion(String.valueOf(PhoneUtils.getAPI()));
            userApplication.setDevice(PhoneUtils.getManufacturer() + " " + PhoneUtils.getModel());
            userApplication.setVersion(PhoneUtils.getVersion());
            userApplication.setBuild(PhoneUtils.getVersionCode());
            userApplication.setGuid(PhoneUtils.getAndroidId());
            userApplication.setDbSize(PhoneUtils.getDbSize());
            userApplication.setClientApplicationSize(applicationSize);
            userApplication.setDataUsage(PhoneUtils.getDataUsage());
            userApplication.setReactBundleVersion(CrossPlatformProvider.getCurrentReactVersion());
            // The record is marked as not sent before it is saved and handed to sendEvents.
            userApplication.setSend(false);
            userApplication.save();

            // sendEvents takes a list of events, so the single record is wrapped in a one-element
            // list.
            List events = new ArrayList<>();
            events.add(userApplication);

            FOSCacheManager.getInstance().getServiceManager().sendEvents(events, null, false);
            
            // createAlarm also reports completion, so Success comes only after the events have
            // been handed off.
            createAlarm();

            
            // This runs after createAlarm whatever its outcome, including when the context is
            // missing.
            FOSCacheManager.getInstance().getSharedPrefsManager().setLastApplicationBuild(
                    FOSUtils.getAppBuild());
        });
    }

    // Schedules the next sending of the user application data
    private void createAlarm() {
        Context context = FOSCacheManager.getInstance().getContext();
        if(context == null) {
            onOperationCompleted(false, null, FOSSendUserApplicationCompletedStatus.ErrorContextNotFound);
            return;
        }
        
        FOSAlarm alarm = new FOSAlarm();
        alarm.setType(2);
        alarm.save();

        // The alarm is saved first so it has a local id. That id becomes both the intent extra and
        // the request code, and it is narrowed to int because both take an int.
        int alarmId = (int) alarm.getLocalId();

        Intent intent = new Intent(context, FOSAlarmReminderReceiver.class);
        intent.putExtra("ALARM_ID", alarmId);
        // The alarm id used as request code tells PendingIntents for different alarms apart.
        // FLAG_CANCEL_CURRENT cancels a matching existing one before the new one is created.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        // For example, now = 1,000 ms gives alarmTime = 86,401,000 ms.
        long alarmTime = System.currentTimeMillis() + TIME_TO_SEND_USER_APPLICATION;

        FOSCacheManager.getInstance().getAlarmManager().createAlarm(alarmTime, pendingIntent);

        onOperationCompleted(true, null, FOSSendUserApplicationCompletedStatus.Success);

    }
}
