/*
 * Schedules a reminder alarm for one job, keyed by the job id, and reports how it went through a
 * status enum. shouldExecute is the gate: when the permissions helper says no reminder is needed
 * it reports ErrorNotNeeded and returns false. run looks for an existing type-1 alarm for the job,
 * so a second run reports ErrorAlreadyCreated instead of scheduling twice. Otherwise it saves a
 * new alarm row and schedules a one-shot broadcast to the reminder receiver. The row's local id
 * ties the database record, the intent extra and the PendingIntent together.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.itt;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.daltavia.bfantastic.app.application.db.models.alarm.FOSAlarm;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.permissions.FOSJobPermissionsHelper;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation;
import com.daltavia.bfantastic.app.application.receiver.FOSAlarmReminderReceiver;

public class FOSCreateITTReminderOperation extends FOSBaseOperation<Void,
        FOSCreateITTReminderOperation.FOSCreateITTReminderCompletedListener> {

    private FOSJob mJob;

    public FOSCreateITTReminderOperation(FOSJob job) {
        super(FOSCreateITTReminderOperation.class.getSimpleName() + "-" + job.getId());
        mJob = job;
    }

    public boolean shouldExecute() {
        if (!FOSJobPermissionsHelper.shouldCreateITTReminder(mJob)) {
            onOperationCompleted(false, null, FOSCreateITTReminderCompletedListener.ErrorNotNeeded);
            return false;
        }
        return true;
    }

    public void run() {
        // Type 1 here must match the type set on the new alarm below, or this duplicate check
        // would never find it.
        FOSAlarm alarm = FOSCacheManager.getInstance().getDataManager().getAlarm(1, mJob.getId());
        if (alarm != null) {
            onOperationCompleted(false, null, FOSCreateITTReminderCompletedListener.ErrorAlreadyCreated);
            return;
        }

        // Create an Alarm in DB
        FOSAlarm newAlarm = new FOSAlarm();
        newAlarm.setType(1);
        newAlarm.setJobId(mJob.getId());
        // Saved before reading getLocalId, so that the id used for the intent and request code is
        // the stored row's id.
        newAlarm.save();

        // Set the Alarm to the Android OS
        final Context ctx = FOSCacheManager.getInstance().getContext();
        // The local id is narrowed to int and used as both the extra and the PendingIntent request
        // code, so alarms with different ids get separate PendingIntents.
        final int alarmId = (int) newAlarm.getLocalId();
        Intent intent = new Intent(ctx, FOSAlarmReminderReceiver.class);
        intent.putExtra("ALARM_ID", alarmId);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, alarmId, intent, PendingIntent.FLAG_ONE_SHOT);
        // Multiplying by 1000L does the arithmetic in long, so a value of 3,000,000 becomes
        // 3,000,000,000 without int overflow.
        FOSCacheManager.getInstance().getAlarmManager().createAlarm(mJob.getInsufficientTravelTimeWarningTime() * 1000L, pendingIntent);
        onOperationCompleted(true, null, FOSCreateITTReminderCompletedListener.Success);
    }

    public enum FOSCreateITTReminderCompletedListener {
        ErrorNotNeeded,
        ErrorAlreadyCreated,
        Success
    }

}
