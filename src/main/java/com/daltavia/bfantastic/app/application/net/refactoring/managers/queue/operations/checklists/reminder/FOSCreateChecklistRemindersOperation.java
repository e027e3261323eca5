/*
 * Schedules six one-shot checklist reminder broadcasts at fixed offsets from now. It first calls
 * the workflow manager's removeChecklistReminders. Then, for each offset, it saves a new FOSAlarm
 * row and uses that row's local id both as the ALARM_ID extra and as the PendingIntent request
 * code. Each alarm therefore gets its own pending intent, which
 * FOSRemoveChecklistRemindersOperation can rebuild to cancel it.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.checklists.reminder;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.daltavia.bfantastic.app.application.db.models.alarm.FOSAlarm;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation;
import com.daltavia.bfantastic.app.application.receiver.FOSAlarmReminderReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FOSCreateChecklistRemindersOperation extends FOSBaseOperation<Void, FOSCreateChecklistRemindersOperation.FOSCreateChecklistReminderCompletedStatus> {

    public FOSCreateChecklistRemindersOperation() {
        super(FOSCreateChecklistRemindersOperation.class.getSimpleName());
    }

    @Override
    public void run() {
        FOSCacheManager.getInstance().getWorkflowManager().removeChecklistReminders();

        Context context = FOSCacheManager.getInstance().getContext();

        // Offsets are 30, 60, 90, 120, 180 and 300 minutes, so the first entry is now plus
        // 1,800,000 ms. Each entry reads the clock separately, so the entries are relative to
        // slightly different instants.
        List<Long> lMilseconds = new ArrayList<Long>() {
            {
                add((System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(30)));
                add((System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(60)));
                add((System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(90)));
                add((System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(120)));
                add((System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(180)));
                add((System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(300)));
            }
        };

        for (Long miseconds : lMilseconds) {
            FOSAlarm fosAlarmDb = new FOSAlarm();
            fosAlarmDb.setType(0);
            fosAlarmDb.save();

            // The id is read only after save(). It is narrowed to int because both the extra and
            // the request code are ints.
            int alarmId = (int) fosAlarmDb.getLocalId();

            // Create pending intent
            Intent activityIntent = new Intent(context, FOSAlarmReminderReceiver.class);
            activityIntent.putExtra("ALARM_ID", alarmId);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, activityIntent, PendingIntent.FLAG_ONE_SHOT);

            // Create alarm
            FOSCacheManager.getInstance().getAlarmManager().createAlarm(miseconds, pendingIntent);
        }

    }

    enum FOSCreateChecklistReminderCompletedStatus {

    }
}
