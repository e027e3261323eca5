/*
 * Handles alarm broadcasts by loading the stored alarm whose id arrives in the ALARM_ID extra,
 * then acting on the alarm's type. Checklist and ITT alarms each become a reminder with a title
 * and message. Type 2 asks the workflow manager to send the user application instead. A reminder
 * becomes a system notification when the screen manager has no current activity. Otherwise it goes
 * out as an in-app broadcast carrying title and message extras, so an open screen can show it.
 */
package com.daltavia.bfantastic.app.application.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.alarm.FOSAlarm;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobAddressesHelper;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobHelper;
import com.daltavia.bfantastic.app.application.manager.FOSBroadcastManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.FOSDataManager;
import com.daltavia.bfantastic.app.application.utils.FOSNotificationBuilder;
import com.daltavia.bfantastic.app.application.utils.FOSNotificationUtils;
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils;

public class FOSAlarmReminderReceiver extends BroadcastReceiver {

    public static final String EXTRA_ALARM_ID = "ALARM_ID";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents without the extra are dropped here. Past this check, the -1 default is only
        // returned if the extra exists but does not hold an int.
        if (!intent.hasExtra(EXTRA_ALARM_ID)) return;

        int alarmId = intent.getIntExtra(EXTRA_ALARM_ID, -1);
        FOSDataManager dm = FOSCacheManager.getInstance().getDataManager();
        FOSAlarm alarm = dm.getAlarmWithId(alarmId);
        // An id with no stored alarm ends handling without any notification or broadcast.
        if (alarm == null) return;

        // 0 = checklist, 1 = ITT, 2 = send user application
        switch (alarm.getType()) {
            // A type other than 0, 1 or 2 matches no case, so the alarm has no effect.
            case 0: {
                onChecklistAlarmReceived(context, alarm);
                break;
            }

            case 1: {
                onITTAlarmReceived(context, alarm);
                break;
            }

            case 2: {
                onSendUserApplicationAlarmReceived();
                break;
            }
        }
    }

    private void onChecklistAlarmReceived(Context context, @NonNull FOSAlarm alarm) {
        String title = FOSStringUtils.getString(R.string.bfbase_dialog_dialog_title_reminder);
        String message = FOSStringUtils.getString(R.string.checklists_reminder);

        // The long local id is narrowed to int and used as the notification id. Values above
        // Integer.MAX_VALUE wrap, e.g. 2147483648 becomes -2147483648.
        onAlarmReceived(context, (int) alarm.getLocalId(), "ChecklistsReminder", title, message);
    }

    private void onITTAlarmReceived(Context context, @NonNull FOSAlarm alarm) {
        int jobId = alarm.getJobId();
        FOSDataManager dm = FOSCacheManager.getInstance().getDataManager();
        FOSJob job = dm.getJobById(jobId);
        // Without the job there are no postcodes or time string to fill the message, so this
        // reminder is skipped entirely.
        if (job == null) return;

        String title = FOSStringUtils.getString(R.string.bfbase_dialog_dialog_title_reminder);
        // The message template gets two arguments in this order: all of the job's postcodes joined
        // into one string, then the string from FOSJobHelper.getAppTimeString.
        String message = FOSStringUtils.getString(R.string.dialog_arrival_time_frame_reminder_message,
                FOSJobAddressesHelper.getAllPostcodesAsString(job), FOSJobHelper.getAppTimeString(job));

        onAlarmReceived(context, (int) alarm.getLocalId(), "ITTReminder", title, message);
    }

    /**
     * Unlike the reminder types, this reads no alarm fields and produces no notification or
     * broadcast.
     */
    private void onSendUserApplicationAlarmReceived() {
        FOSCacheManager.getInstance().getWorkflowManager().sendUserApplication();
    }

    private void onAlarmReceived(Context context, int localId, String action, String title, String message) {
        // A null current activity counts as background. In that case no open screen could receive
        // the in-app broadcast, so a system notification is used.
        boolean appInBackground = FOSCacheManager.getInstance().getScreenManager().getActivity() == null;

        if (appInBackground) {
            showNotification(context, localId, title, message);
        } else {
            // The action string, ChecklistsReminder or ITTReminder, picks which listeners of the
            // broadcast manager receive the reminder.
            sendBroadcast(action, title, message);
        }
    }

    private void showNotification(Context context, int localId, String title, String message) {
        // Tapping opens the launcher activity. Auto-cancel then dismisses the notification.
        FOSNotificationBuilder
                .createWithChannelId("default")
                .setSound(FOSNotificationUtils.createSoundUri(context, null))
                .setOpenLauncherActivity()
                .setSmallIconDefault()
                .setColorDefault()
                .setLightDefault()
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .show(localId);
    }

    private void sendBroadcast(String action, String title, String message) {
        Intent intent = FOSBroadcastManager.getInstance().getActionIntent(action);
        // Listeners must read the extras under the literal keys title and message.
        intent.putExtra("title", title);
        intent.putExtra("message", message);

        FOSBroadcastManager.getInstance().sendBroadcast(intent);
    }

}
