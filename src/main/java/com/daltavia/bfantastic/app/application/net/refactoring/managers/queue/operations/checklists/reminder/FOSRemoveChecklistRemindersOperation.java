/*
 * Cancels every checklist reminder alarm the data manager returns and deletes its FOSAlarm row.
 * For each row it rebuilds the same broadcast PendingIntent the create operation builds, with the
 * same receiver, request code and flag, so the alarm manager can match the scheduled one and
 * cancel it.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.checklists.reminder;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.daltavia.bfantastic.app.application.db.models.alarm.FOSAlarm;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation;
import com.daltavia.bfantastic.app.application.receiver.FOSAlarmReminderReceiver;

import java.util.List;

public class FOSRemoveChecklistRemindersOperation extends FOSBaseOperation<Void, FOSRemoveChecklistRemindersOperation.FOSRemoveChecklistReminderCompletedStatus> {

    public FOSRemoveChecklistRemindersOperation() {
        super(FOSRemoveChecklistRemindersOperation.class.getSimpleName());
    }

    @Override
    public void run() {
        Context context = FOSCacheManager.getInstance().getContext();
        List<FOSAlarm> lFOSAlarm = FOSCacheManager.getInstance().getDataManager().getScheduledAlarmForChecklistsReminder();
        for (FOSAlarm fosAlarm : lFOSAlarm) {
            int alarmId = (int) fosAlarm.getLocalId();
            Intent intent = new Intent(context, FOSAlarmReminderReceiver.class);
            intent.putExtra("ALARM_ID", alarmId);
            // Android matches pending intents by component and request code, not by extras. The
            // request code must equal the local id used when scheduling, or the scheduled alarm
            // stays in place.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, intent, PendingIntent.FLAG_ONE_SHOT);
            FOSCacheManager.getInstance().getAlarmManager().cancelAlarm(pendingIntent);
            fosAlarm.delete();
        }
    }

    enum FOSRemoveChecklistReminderCompletedStatus {

    }
}
