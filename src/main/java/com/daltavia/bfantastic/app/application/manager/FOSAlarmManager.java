/*
 * Schedules wake-up alarms through the system AlarmManager fetched in the constructor.
 * createSessionExpiredAlarm wraps a broadcast to FOSSessionExpiredReceiver and passes it to
 * createAlarm, and cancelAlarm removes an alarm that matches the same PendingIntent.
 */
package com.daltavia.bfantastic.app.application.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSBaseManager;
import com.daltavia.bfantastic.app.application.receiver.FOSSessionExpiredReceiver;

public class FOSAlarmManager extends FOSBaseManager {
    private AlarmManager mAlarmManager;

    public FOSAlarmManager(Context context) {
        super(context);

        mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * The first argument is the RTC_WAKEUP trigger time in epoch milliseconds, not a delay; on
     * Android M and later the alarm may also fire while the device is idle.
     */
    public void createAlarm(long interval, PendingIntent pendingIntent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            mAlarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, interval, pendingIntent);
        else
            mAlarmManager.set(AlarmManager.RTC_WAKEUP, interval, pendingIntent);
    }

    public void cancelAlarm(PendingIntent pendingIntent) {
        mAlarmManager.cancel(pendingIntent);
    }

    public void createSessionExpiredAlarm(long time) {
        Intent intent = new Intent(getContext(), FOSSessionExpiredReceiver.class);
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent for this
        // receiver, so a repeated call reschedules rather than adding a second alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(),
                0,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        createAlarm(time, pendingIntent);
    }
}
